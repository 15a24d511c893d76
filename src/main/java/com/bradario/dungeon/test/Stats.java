/*
 * Holds a target's stats as two maps, and getFull combines them into one value for a stat name.
 * The base map holds one StatMod per stat name, and that StatMod is either flat or percent. The
 * modifiers map groups StatMods under a caller-chosen identifier, so a whole group can be added or
 * removed at once. getFull adds up the flat and percent parts from the base entry and from every
 * group, then applies the percent total to the flat total.
 */
package com.bradario.dungeon.test;

import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;

/**
 * Класс, который хранит в себе все атрибуты, что могут быть у цели, стреляющей или находящейся под влиянием.
 */
public class Stats {
    /*все показатели, которые не нужно перемножить*/
    private ObjectMap base = new ObjectMap();
    /*все показатели, по которым нужно сделать расчет*/
    private ObjectMap modifiers = new ObjectMap();

    /**
     * Only a flat base entry counts here, so a percent base entry adds 0 to the flat total rather
     * than its own value.
     */
    private float getBaseCommon(String valueName) {
        StatMod mod = getBase(valueName);
        return mod != null && !mod.isPercent() ? mod.getValue() : 0f;
    }

    private float getBasePercent(String valueName) {
        StatMod mod = getBase(valueName);
        return mod != null && mod.isPercent() ? mod.getValue() : 0f;
    }

    public void addBase(String valueName, StatMod toAdd) {
        base.put(valueName, toAdd);
    }

    public void addBaseMany(ObjectMap toAdd) {
        base.putAll(toAdd);
    }

    public void addModifier(String identifier, StatMod toAdd) {
        // The single StatMod is wrapped by StatModMapFabric before storing, because getFull and
        // getFullPercent expect every value in this map to be an OrderedMap.
        modifiers.put(identifier, StatModMapFabric.create(toAdd));
    }

    public void addModifiers(ObjectMap toAdd) {
        // The values must be OrderedMap instances, or the casts in getFull and getFullPercent
        // throw ClassCastException.
        modifiers.putAll(toAdd);
    }

    public StatMod getBase(String valueName) {
        return base.containsKey(valueName) ? (StatMod) base.get(valueName) : null;
    }

    /**
     * Returns the live map, so any change the caller makes affects later getFull results.
     */
    public ObjectMap getBaseMap() {
        return base;
    }

    public float getFull(String valueName) {
        float mainValue = getBaseCommon(valueName);
        float valuePercent = getBasePercent(valueName);

        // Every group is scanned, and any entry whose name matches counts, so a stat can receive
        // modifiers from many groups at once.
        for (Object mods : modifiers.values()) {
            for (Object value : ((OrderedMap) mods).values()) {
                StatMod mod = (StatMod) value;
                if (mod.name.equals(valueName)) {
                    if (mod.isPercent()) {
                        valuePercent += mod.getValue();
                    } else {
                        mainValue += mod.getValue();
                    }
                }
            }
        }

        // Example: a flat base of 50, a flat modifier of +10 and a modifier of +20% give mainValue
        // 60 and valuePercent 20, so the result is 60 + 0.6 * 20 = 72. With no flat part the
        // result is 0, whatever the percent total is.
        float result = mainValue + (mainValue / 100) * valuePercent;

        return result;
    }

    /**
     * Sums only the percent parts from the base entry and the modifier groups, and ignores flat
     * values.
     */
    public float getFullPercent(String valueName) {
        float valuePercent = 0;
        valuePercent += getBasePercent(valueName);

        for (Object mods : modifiers.values()) {
            for (Object value : ((OrderedMap) mods).values()) {
                StatMod mod = (StatMod) value;
                if (mod.name.equals(valueName)) {
                    if (mod.isPercent()) {
                        valuePercent += mod.getValue();
                    }
                }
            }
        }

        return valuePercent;
    }

    public OrderedMap getModifier(String identifier) {
        return (OrderedMap) modifiers.get(identifier);
    }

    public ObjectMap getModifiersMap() {
        return modifiers;
    }

    public void removeModifier(String identifier) {
        modifiers.remove(identifier);
    }


    @Override
    public String toString() {
        return "Stats{" +
                "base=" + base +
                ", modifiers=" + modifiers +
                '}';
    }

    public void addModifier(String identifier, OrderedMap toAdd) {
        modifiers.put(identifier, toAdd);
    }
}
