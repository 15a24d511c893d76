/*
 * Fills one shared map from each monster set in turn. Because ObjectMap.put replaces the value for
 * a repeated key, a later set would override an earlier entry with the same id.
 */
package com.bradario.dungeon.db.monsters;

import com.badlogic.gdx.utils.ObjectMap;

public class MonstersDatabase {
    public void init(ObjectMap values) {
        new HellMonstersDatabase().init(values);
        new DungeonMonstersDatabase().init(values);
        new CityMonstersDatabase().init(values);
        new OceanMonstersDatabase().init(values);
        new SpaceMonstersDatabase().init(values);


    }


}
