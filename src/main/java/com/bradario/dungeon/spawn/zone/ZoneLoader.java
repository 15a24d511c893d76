/*
 * Builds each zone in turn for its constructor's side effect of filling the shared map. The zone
 * objects themselves are not kept.
 */
package com.bradario.dungeon.spawn.zone;

import com.badlogic.gdx.utils.ObjectMap;

/**
 * Registers the level definitions of all zones.
 */
public class ZoneLoader {

    public void loadAll(ObjectMap<String, Object> objects) {
        new HellZone(objects);
        new DungeonZones(objects);
        new CityZones(objects);
        new OceanZone(objects);
        new SpaceZone(objects);
    }
}
