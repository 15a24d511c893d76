/*
 * Fills one shared map by running each item database once; since all of them write to it, a key
 * defined twice keeps the later database's entry.
 */
package com.bradario.dungeon.db.things;

import com.badlogic.gdx.utils.ObjectMap;

public class ThingDatabase {

    public void init(ObjectMap values) {
        new WeaponDatabase().init(values);
        new BootsDatabase().init(values);
        new HelmetDatabase().init(values);
        new AmuletDatabase().init(values);
        new RingDatabase().init(values);
        new PetDatabase().init(values);
        new MaterialDatabase().init(values);

    }

}
