package com.bradario.dungeon.test;

import com.badlogic.gdx.utils.ObjectMap;

public class StatModMapFabric {
    /**
     * Keyed by name. A later stat with the same name replaces the earlier one.
     */
    public static ObjectMap create(StatMod... stats) {
        ObjectMap statMods = new ObjectMap();
        for (StatMod statMod : stats) {
            statMods.put(statMod.name, statMod);
        }
        return statMods;
    }
}
