/*
 * Registers the helmet items on the passive-item template with the HELMET type, and pairs each
 * helmet with a HeroSkin value through Behavior.
 */
package com.bradario.dungeon.db.things;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.db.data.ThingData;
import com.bradario.dungeon.test.model.Equipment;
import com.bradario.dungeon.tests.HeroSkin;

public class HelmetDatabase extends PassiveItemDatabase {


    private ThingData createHelmetData(String key) {
        return createData(key).Type(Equipment.HELMET);
    }

    @Override
    protected void init(ObjectMap values) {
        // super.init must come first so the map is set before createData uses it.
        super.init(values);

        // h_armyhelmet and h_horse both use HeroSkin.NULL, while each of the other five gets a
        // different skin.
        createHelmetData("h_armyhelmet").Behavior(HeroSkin.NULL);
        createHelmetData("h_horse").Behavior(HeroSkin.NULL);
        createHelmetData("h_flamehat").Behavior(HeroSkin.HELL);
        createHelmetData("h_suckinghelmet").Behavior(HeroSkin.DUNGEON);
        createHelmetData("h_mask").Behavior(HeroSkin.CITY);
        createHelmetData("h_seahat").Behavior(HeroSkin.OCEAN);
        createHelmetData("h_starhat").Behavior(HeroSkin.SPACE);
    }
}
