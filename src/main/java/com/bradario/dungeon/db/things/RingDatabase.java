/*
 * Registers the ring items: createRingData tags each passive-item template with the RING type and
 * createData stores it in the shared map.
 */
package com.bradario.dungeon.db.things;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.db.data.ThingData;
import com.bradario.dungeon.test.model.Equipment;

public class RingDatabase extends PassiveItemDatabase {
    private ThingData createRingData(String key) {
        return createData(key).Type(Equipment.RING);
    }

    @Override
    protected void init(ObjectMap values) {
        // super.init has to run first, because it sets the map every createRingData call writes
        // into.
        super.init(values);

        createRingData("r_plastic");
        createRingData("r_watches");
        createRingData("r_firering");

        createRingData("r_skulring");
        createRingData("r_moon_ring");
        createRingData("r_lighttube");

        createRingData("r_searing");
    }
}
