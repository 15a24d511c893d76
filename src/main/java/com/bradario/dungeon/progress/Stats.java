/*
 * Totals a named stat from one base stat plus any number of modifier groups. Base stats are found
 * by their map key, while modifiers in every group are matched on their own name field. Flat
 * values add into one sum, and percent values add into another sum that scales it.
 */
package com.bradario.dungeon.progress;

import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;

public class Stats {
    private ObjectMap<String, Stat> baseStats = new ObjectMap<>();
    /**
     * Groups are keyed by an id, so putModifiers with an existing id replaces that whole group,
     * and removeModifiers drops it.
     */
    private ObjectMap<String, OrderedMap<String, Stat>> modifiers = new ObjectMap<>();

    private float getFlatSum(String name) {
        Stat base = getBase(name);
        if (base != null && !base.isPercent()) {
            return base.getCurrent();
        }
        return 0;
    }

    private float getPercentSum(String name) {
        Stat base = getBase(name);
        if (base != null && base.isPercent()) {
            return base.getCurrent();
        }
        return 0;
    }

    public void addBaseStats(ObjectMap<String, Stat> stats) {
        baseStats.putAll(stats);
    }

    public void putModifiers(String name, OrderedMap<String, Stat> statMap) {
        modifiers.put(name, statMap);
    }

    public void addAllModifiers(ObjectMap<String, OrderedMap<String, Stat>> map) {
        modifiers.putAll(map);
    }

    public Stat getBase(String name) {
        if (baseStats.containsKey(name)) {
            return baseStats.get(name);
        } else {
            return null;
        }
    }

    public float getTotal(String name) {
        float flatSum = getFlatSum(name);
        float percentSum = getPercentSum(name);
        for (OrderedMap<String, Stat> modifierStats : modifiers.values()) {
            for (Stat stat : modifierStats.values()) {
                if (stat.name.equals(name)) {
                    if (stat.isPercent()) {
                        percentSum += stat.getCurrent();
                    } else {
                        flatSum += stat.getCurrent();
                    }
                }
            }
        }
        // Percent applies to the summed flat value: a flat base at 100 with a +20 flat and a +50
        // percent modifier gives 120 + 1.2 * 50 = 180. With no flat contributions the total is 0.
        return flatSum + (flatSum / 100f) * percentSum;
    }

    /**
     * Gives the same percent sum that getTotal builds, without the flat part.
     */
    public float getPercentTotal(String name) {
        float percentSum = getPercentSum(name);
        for (OrderedMap<String, Stat> modifierStats : modifiers.values()) {
            for (Stat stat : modifierStats.values()) {
                if (stat.name.equals(name)) {
                    if (stat.isPercent()) {
                        percentSum += stat.getCurrent();
                    }
                }
            }
        }
        return percentSum;
    }

    public void removeModifiers(String id) {
        modifiers.remove(id);
    }

    @Override
    public String toString() {
        return "Stats{" +
                "base=" + baseStats +
                ", modifiers=" + modifiers +
                '}';
    }
}
