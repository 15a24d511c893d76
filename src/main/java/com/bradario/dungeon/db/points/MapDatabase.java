/*
 * Base for zone point tables. The constructor stores the shared map, then runs five overridable
 * hooks in a fixed order, and subclasses call the typed creators inside those hooks to add
 * entries. Each creator builds an entry with default settings, stores it under its id, then sets
 * its point type and power index.
 */
package com.bradario.dungeon.db.points;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.db.data.MapPointData;
import com.bradario.dungeon.test.map.EPointType;

public class MapDatabase {
    public ObjectMap values;

    /**
     * The hooks run from the superclass constructor, before any subclass constructor body, so
     * overrides can rely only on values already being set.
     */
    public MapDatabase(ObjectMap values) {
        this.values = values;
        addAny();
        addBossPoints();
        addBonusPoints();
        addOpenPoints();
        addGiftPoints();
    }

    private MapPointData createData(String id) {
        MapPointData md = new MapPointData();
        md.setId(id);
        md.
                Uber(false)
                .Music("")
                .MicrowaveCount(0)
                .MaxMonsterOnScreen(11);
        // Stored before the caller configures it, so the map holds this same instance. A repeated
        // id replaces the earlier entry.
        values.put(md.getId(), md);
        return md;
    }

    protected void addAny() {

    }

    protected void addBossPoints() {

    }

    protected void addBonusPoints() {

    }

    protected void addOpenPoints() {
    }

    protected void addGiftPoints() {
    }

    protected MapPointData createBossData(String id, int num) {
        return createData(id).Type(EPointType.BOSS).PowerFromIndex(num);
    }

    protected MapPointData createHashData(String id, int num) {
        return createData(id).Type(EPointType.HASH).PowerFromIndex(num);
    }

    protected MapPointData createBonusData(String id, int num) {
        return createData(id).Type(EPointType.BONUS).PowerFromIndex(num);
    }

    protected MapPointData createExpData(String id, int num) {
        return createData(id).Type(EPointType.EXP).PowerFromIndex(num);
    }

    protected MapPointData createGoldData(String id, int num) {
        return createData(id).Type(EPointType.GOLD).PowerFromIndex(num);
    }

    protected MapPointData createOpenData(String id, int num) {
        return createData(id).Type(EPointType.OPEN).PowerFromIndex(num);
    }
}
