/*
 * Registers the amulet items: each key passes through createAmuletData, which tags the
 * passive-item template from PassiveItemDatabase with the AMULET equipment type and stores it in
 * the shared map.
 */
package com.bradario.dungeon.db.things;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.db.data.ThingData;
import com.bradario.dungeon.test.model.Equipment;

public class AmuletDatabase extends PassiveItemDatabase {

    private ThingData createAmuletData(String key) {
        return createData(key).Type(Equipment.AMULET);
    }

    @Override
    protected void init(ObjectMap values) {
        // super.init must run first, since it stores the map that createData writes into.
        super.init(values);
        createAmuletData("a_bone");
        createAmuletData("a_spinner");
        createAmuletData("a_dollar");
        createAmuletData("a_cross");
        createAmuletData("a_dynamite");
        createAmuletData("a_fish");
        createAmuletData("a_crowsun");
    }
}
