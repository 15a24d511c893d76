/*
 * Holds the shared object map and the factories that zones use to build level definitions. Each
 * factory creates a definition through newLevel, stores it in the map and sets the text key and
 * price. The constructor runs populate first and then the four setup hooks, so building a zone is
 * enough to register its levels.
 */
package com.bradario.dungeon.spawn.zone;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.battle.point.MapKeys;
import com.bradario.dungeon.data.defs.ItemDefinition;

/**
 * Base class for loading zones.
 */
public class ZoneBase{
    /**
     * The map is shared by every zone that ZoneLoader builds. Definitions are stored in it by id.
     */
    public ObjectMap<String, Object> objects;

    /**
     * The subclass's instance field initializers have not run yet when populate is called from
     * here. Zone populate methods therefore rely only on local variables.
     */
    public ZoneBase(ObjectMap<String, Object> objects) {
        this.objects = objects;
        // Levels are registered before the hooks run, so the hooks can read them from the map.
        populate();
        setupSpawns();
        setupMusic();
        setupTraps();
        setupEvents();
    }

    /**
     * Creates a level definition and registers it under its id.
     */
    private ItemDefinition newLevel(String id) {
        // Every level starts with the same values: not stackable, grade 0 and level 11.
        ItemDefinition data = new ItemDefinition();
        data.setId(id);
        data.setStackable(false);
        data.setEffectText("");
        data.setGrade(0);
        data.setLevel(11);
        // ObjectMap.put replaces any earlier entry with the same id. The caller's later setters
        // still reach the stored object, because the map holds that same object.
        objects.put(data.getId(), data);
        return data;
    }


    /**
     * Creates a bonus level definition.
     */
    protected ItemDefinition bonusLevel(String id, int index) {
        ItemDefinition bonusLevel = newLevel(id);
        bonusLevel.setTextKey(MapKeys.bonusKey);
        // The index argument is stored as the level's price, whatever its value.
        bonusLevel.setPrice(index);
        return bonusLevel;
    }

    protected ItemDefinition bossLevel(String id, int index) {
        ItemDefinition bossLevel = newLevel(id);
        bossLevel.setTextKey(MapKeys.bossKey);
        bossLevel.setPrice(index);

        return bossLevel;
    }

    protected ItemDefinition expLevel(String id, int index) {
        ItemDefinition expLevel = newLevel(id);
        expLevel.setTextKey(MapKeys.expKey);
        expLevel.setPrice(index);
        return expLevel;
    }

    protected ItemDefinition goldLevel(String id, int index) {
        ItemDefinition goldLevel = newLevel(id);
        goldLevel.setTextKey(MapKeys.goldKey);
        goldLevel.setPrice(index);
        return goldLevel;
    }

    protected ItemDefinition hashLevel(String id, int index) {
        ItemDefinition hashLevel = newLevel(id);
        hashLevel.setTextKey(MapKeys.hashKey);
        hashLevel.setPrice(index);
        return hashLevel;
    }

    // Every zone overrides this.
    protected void populate() {
        // `throw null` raises a NullPointerException when a zone that does not override this
        // method is constructed.
        throw null;
    }

    protected void setupMusic() {

    }

    protected void setupSpawns() {

    }

    protected void setupEvents() {

    }

    protected void setupTraps() {

    }
}
