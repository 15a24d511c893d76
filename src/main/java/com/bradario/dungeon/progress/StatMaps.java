/*
 * Builds an OrderedMap of stats keyed by each stat's name; a repeated name keeps the later stat.
 */
package com.bradario.dungeon.progress;

import com.badlogic.gdx.utils.OrderedMap;

public class StatMaps {
    public static OrderedMap<String, Stat> toMap(Stat... stats) {
        OrderedMap<String, Stat> map = new OrderedMap<>();
        for (Stat stat : stats) {
            map.put(stat.name, stat);
        }
        return map;
    }
}
