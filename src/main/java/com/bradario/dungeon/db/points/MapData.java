/*
 * Fills one shared map by constructing five zone databases in turn. Each registers its points
 * while it is being constructed, and the instances are not kept.
 */
package com.bradario.dungeon.db.points;

import com.badlogic.gdx.utils.ObjectMap;

public class MapData {

    public void init(ObjectMap values) {
        new HellMapDatabase(values);
        new DungeonMapDatabase(values);
        new CityMapDatabase(values);
        new OceanMapDatabase(values);
        new SpaceMapDatabase(values);
    }
}
