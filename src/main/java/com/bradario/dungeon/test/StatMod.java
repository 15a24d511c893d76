/*
 * A named stat modifier: a base val plus up for each step of upgrade levels, flagged flat (COMMON)
 * or PERCENT. getValue computes the number for a level, and the string helpers turn it into
 * signed, rounded UI text, with or without the translated name. The Kryo serializer writes every
 * field into a keyed map and reads them back into a new instance, using the defaults when a key
 * has no value.
 */
package com.bradario.dungeon.test;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.common.Const;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.test.saving.MySerializer;
import com.bradario.dungeon.test.translation.Tr;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

import com.badlogic.gdx.math.MathUtils;

/**
 * Modificator of stats
 * */
public class StatMod {
    public static final String TAG = "StatMod";
    public static int COMMON = 0, PERCENT = 1;
    public String name = "";
    public int type = COMMON;
    public float val = 0;
    public float up = 0;
    /**
     * Current upgrade level, used by getValue and the string helpers when no level is given.
     */
    public int upLevel;
    public boolean hidden = false;
    /**
     * Number of levels per step of up: with 2, levels 0..3 give 0, 0.5→1, 1 and 1.5→2 steps after
     * rounding.
     */
    public int upgradePerLevel = 1;

    public static StatMod create(String name, int type, float val, float up, int upLevel, boolean hidden) {
        StatMod res = create(name, type, val, up, upLevel);
        res.hidden = hidden;
        return res;
    }

    public static StatMod create(String name, int type, float val, float up, int upLevel) {
        StatMod res = new StatMod();
        res.name = name;
        res.type = type;
        res.val = val;
        res.up = up;
        res.upLevel = upLevel;
        return res;
    }

    public static StatMod clone(StatMod sm) {
        // Copies name, type, val, up, upLevel and hidden; the copy's upgradePerLevel starts at its
        // default 1.
        return create(sm.name, sm.type, sm.val, sm.up, sm.upLevel, sm.hidden);
    }

    public void setUpgradePerLevel(int upgradePerLevel) {
        this.upgradePerLevel = upgradePerLevel;
    }

    public String upgradePrevStatsString() {
        return prevValueAsStringWithName() + " > " + valueAsStringWithName();
    }

    public String upgradeStatsString() {
        return valueAsStringWithName() + " > " + nextValueAsString();
    }

    /**
     * Get real value of mod
     */
    public float getValue() {
        return getValue(upLevel);
    }

    /**
     * Get real value of mod
     */
    public float getValue(int level) {
        // Example: val 10, up 2, upgradePerLevel 2, level 3: 3 / 2 = 1.5, MathUtils.round gives 2,
        // so 10 + 2 * 2 = 14, which is then passed through DarkUtils.cutFractionFloat with 1.
        float res = val + MathUtils.round(((float) level / upgradePerLevel)) * up;
        res = DarkUtils.cutFractionFloat(res, 1);
        return res;
    }

    public float getBaseValue() {
        return val;
    }

    public String valueAsString() {
        return valueAsString(upLevel);
    }

    public String valueAsStringWithName() {
        return valueAsStringWithName(" ");
    }

    public String valueAsStringWithName(String separator) {
        return trName() + separator + valueAsString();
    }

    @Override
    public String toString() {
        return "Stat{" +
                valueAsStringWithName() +
                "}";
    }

    /**
     * Value in next level
     */
    public String nextValueAsString() {
        return valueAsString(upLevel + 1);
    }

    public String prevValueAsStringWithName() {
        return trName() + " " + valueAsString(upLevel - 1);
    }

    private String valueAsString(int level) {
        // The value is rounded before the sign is chosen: 14.4 gives "+14", 0.4 gives "0" with no
        // plus, and -3 gives "-3". Percent stats add "%".
        int intValue = MathUtils.round(getValue(level));
        String sign = intValue > 0 ? "+" : "";
        String percentSign = isPercent() ? "%" : "";
        return sign + intValue + percentSign;
    }

    /**
     * Value of mod multiplied {@code scale} times.
     */
    public String scaleValueAsStringWithName(int scale) {
        // Uses the raw base val times scale and the untranslated name, ignoring upLevel: val 2.5
        // with scale 3 gives "name +7.5".
        float nextValue = val * scale;
        String sign = nextValue > 0 ? "+" : "";
        String percentSign = isPercent() ? "%" : "";
        return name + " " + sign + nextValue + percentSign;
    }

    /**
     * Set value, increment and upgrade level
     */
    public void update(float val, float upVal, int upLvl) {
        this.val = val;
        up = upVal;
        upLevel = upLvl;
    }

    public boolean isCommon() {
        return type == COMMON;
    }

    public boolean isPercent() {
        return type == PERCENT;
    }

    public void setVal(float val) {
        this.val = val;
    }

    public String trName() {
        return Tr.get(name);
    }

    public boolean is(String key) {
        // Prefix match, so a key "attack" also matches a stat named "attack_speed".
        return name.startsWith(key);
    }

    private String clearPercentIfNeed(String s) {
        return s.replace("%", "");
    }

    private StatMod() {
    }

    public static MySerializer<StatMod> serializer = new MySerializer<StatMod>() {
        @Override
        public void write(Kryo kryo, Output output, StatMod object) {
            // The map lives on the shared serializer between setMap, addToMap and saveMap, so
            // these steps must run in this order within one write.
            setMap(new ObjectMap());

            addToMap(Const.Key.name, object.name);
            addToMap(Const.Key.val, object.val);
            addToMap(Const.Key.up, object.up);
            addToMap(Const.Key.upLevel, object.upLevel);
            addToMap(Const.Key.hidden, object.hidden);
            addToMap(Const.Key.upgradePerLevel, object.upgradePerLevel);
            addToMap(Const.Key.type, object.type);

            saveMap(kryo, output);
        }

        @Override
        public StatMod read(Kryo kryo, Input input, Class<StatMod> type) {
            // loadMap fills the serializer's map before any getField reads from it.
            loadMap(kryo, input);

            StatMod statMod = new StatMod();

            // Each getField receives the new object's default as its third argument: "" for name,
            // COMMON for type and 1 for upgradePerLevel.
            statMod.name = getField(String.class, Const.Key.name, statMod.name);
            statMod.val = getField(Float.class, Const.Key.val, statMod.val);
            statMod.up = getField(Float.class, Const.Key.up, statMod.up);
            statMod.hidden = getField(Boolean.class, Const.Key.hidden, statMod.hidden);
            statMod.upLevel = getField(Integer.class, Const.Key.upLevel, statMod.upLevel);
            statMod.upgradePerLevel = getField(Integer.class, Const.Key.upgradePerLevel, statMod.upgradePerLevel);
            statMod.type = getField(Integer.class, Const.Key.type, statMod.type);

            return statMod;
        }
    };
}
