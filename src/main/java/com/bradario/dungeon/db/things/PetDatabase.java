/*
 * Registers the pet items on the passive-item template with the PET type and chains a behavior
 * name string onto each one.
 */
package com.bradario.dungeon.db.things;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.db.data.ThingData;
import com.bradario.dungeon.test.model.Equipment;

public class PetDatabase extends PassiveItemDatabase {
    private ThingData createPetData(String key) {
        return createData(key).Type(Equipment.PET);
    }

    @Override
    protected void init(ObjectMap values) {
        super.init(values);

        // Names here are plain strings, not TAG constants; p_skelety and p_caty both use
        // CollectPetBeh.
        createPetData("p_pooka").Behavior("FlyPetBehavior");
        createPetData("p_skelety").Behavior("CollectPetBeh");
        createPetData("p_roby").Behavior("RangeAttackPet");

        createPetData("p_crangy").Behavior("MozgiFlyPetBehavior");

        createPetData("p_rogalik").Behavior("OceanPetBehavior");
        createPetData("p_caty").Behavior("CollectPetBeh");
    }

}
