/*
 * Hands the same container to five area configs, in this order, through setMonsterMap. ObjectMap
 * keeps one value per key, so an id registered twice keeps the one put last.
 */
package com.bradario.dungeon.enemies;

import com.badlogic.gdx.utils.ObjectMap;

/**
 * Фасад для регистрации всех монстров разом.
 */
public class MonsterConfigRegistry {

    public void registerAll(ObjectMap<String, Object> container) {
        new HellMonsterConfig().setMonsterMap(container);
        new DungeonEnemyDefinitions().setMonsterMap(container);
        new CityEnemyDefinitions().setMonsterMap(container);
        new OceanMonsterConfig().setMonsterMap(container);
        new SpaceSpawns().setMonsterMap(container);
    }
}
