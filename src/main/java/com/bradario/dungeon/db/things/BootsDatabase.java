/*
 * Registers the boot items on the passive-item template, each typed BOOTS through createBootsData
 * and put into the map handed to init.
 */
package com.bradario.dungeon.db.things;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.db.data.ThingData;
import com.bradario.dungeon.test.model.Equipment;

public class BootsDatabase extends PassiveItemDatabase {

    private ThingData createBootsData(String key) {
        return createData(key).Type(Equipment.BOOTS);
    }

    @Override
    protected void init(ObjectMap values) {
        // super.init must run before any createBootsData call, or createData has no map to write
        // to.
        super.init(values);
        createBootsData("b_grind");
        createBootsData("b_sox");
        createBootsData("b_hooves");

        createBootsData("b_metalboots");
        createBootsData("b_berts");

        createBootsData("b_seaweed");
        createBootsData("b_gravityboots");
    }
}
