package com.bradario.dungeon.db.points;

import com.badlogic.gdx.utils.r0_2;

public class MapData {

    /**
     * The instances are discarded; each constructor writes its points into values, in this order.
     */
    public void init(r0_2 values) {
        new HellMapDatabase(values);
        new DungeonMapDatabase(values);
        new CityMapDatabase(values);
        new OceanMapDatabase(values);
        new SpaceMapDatabase(values);
    }
}
