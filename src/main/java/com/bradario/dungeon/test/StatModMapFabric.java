package com.bradario.dungeon.test;

import com.badlogic.gdx.utils.OrderedMap;

public class StatModMapFabric {
    /**
     * Keyed by name, in the given order. A later stat with the same name replaces the earlier one.
     */
    public static OrderedMap create(StatMod... stats) {
        OrderedMap statMods = new OrderedMap();
        for (StatMod statMod : stats) {
            statMods.put(statMod.name, statMod);
        }
        return statMods;
    }
}
