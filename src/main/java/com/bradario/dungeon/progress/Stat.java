/*
 * Describes one named stat whose value grows with its level, either as a flat amount or as a
 * percent, along with display text for upgrades and a Kryo serializer that stores each field under
 * a StatKeys key. The constructor is private, so instances come only from create, createHidden,
 * copy or the serializer. valueAt is the single value formula; getCurrent and every format and
 * describe method reach it, and formatChange and formatNextChange join two such texts with " > ".
 */
package com.bradario.dungeon.progress;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.savedata.ValueSerializer;
import com.bradario.dungeon.util.GameUtils;
import com.bradario.dungeon.util.StatKeys;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public class Stat {
    public static int TYPE_FLAT = 0;
    public static int TYPE_PERCENT = 1;

    public String name = "";
    public int type = TYPE_FLAT;
    /** Upgrade by level */
    public float perLevel = 0;
    public boolean hidden = false;
    /** Increment level per n values */
    public int levelStep = 1;

    /**
     * levelStep is not passed on, so the copy gets the default step of 1.
     */
    public static Stat copy(Stat other) {
        return createHidden(other.name, other.type, other.baseValue, other.perLevel, other.level,
                other.hidden);
    }

    public static Stat create(String name, int type, float baseValue, float perLevel, int level) {
        Stat stat = new Stat();
        stat.name = name;
        stat.type = type;
        stat.baseValue = baseValue;
        stat.perLevel = perLevel;
        stat.level = level;
        return stat;
    }

    public static Stat createHidden(String name, int type, float baseValue, float perLevel, int level,
            boolean hidden) {
        Stat stat = create(name, type, baseValue, perLevel, level);
        stat.hidden = hidden;
        return stat;
    }

    /**
     * The value is floored, a "+" is added only when it is positive, and percent stats get a "%":
     * a percent value of 12.7 prints "+12%", while -3.2 floors to -4 and prints "-4".
     */
    private String formatAt(int level) {
        int val = MathUtils.floor(valueAt(level));
        return (val > 0 ? "+" : "") + val + (isPercent() ? "%" : "");
    }

    public float baseValue = 0;
    public int level;


    public float getBaseRatio() {
        float base = baseValue;
        return 0.5f;

    }

    public float getCurrent() {
        return valueAt(level);
    }

    public float valueAt(int level) {
        // Level counts in whole steps: with levelStep 2, level 5 gives floor(2.5) = 2 steps, so
        // baseValue 10 and perLevel 3 give 16 before GameUtils.roundTo.
        float increment = MathUtils.floor((float) level / levelStep);
        return GameUtils.roundTo(baseValue + increment * perLevel, 1);
    }

    public boolean isPercent() {
        return type == TYPE_PERCENT;
    }

    public String formatNext() {
        return formatAt(level + 1);
    }

    public String formatPrevious() {
        // Unlike formatNext, this prefixes the translated name. At level 0 it formats level -1,
        // which counts -1 steps and so subtracts one perLevel from baseValue.
        return Translator.translate(name) + " " + formatAt(level - 1);
    }

    public void set(float base, float upgrade, int level) {
        baseValue = base;
        this.perLevel = upgrade;
        this.level = level;
    }

    /** Print previous and current value */
    public String formatChange() {
        return formatPrevious() + " > " + describe();
    }

    /** Print current value and next upgrade */
    public String formatNextChange() {
        return describe() + " > " + formatNext();
    }

    public String formatCurrent() {
        return formatAt(level);
    }

    public String describe() {
        return describeWith(" ");
    }

    public String describeWith(String delim) {
        return Translator.translate(name) + delim + formatCurrent();
    }

    @Override
    public String toString() {
        return "Stat{" + describe() + '}';
    }

    private Stat() {
    }

    public static ValueSerializer<Stat> serializer = new ValueSerializer<Stat>() {
        @Override
        public Stat read(Kryo kryo, Input input, Class<Stat> type) {
            // readValues runs before any getValue. Each lookup passes the fresh Stat's field as
            // its third argument: an empty name, 0, 0, false, level 0, step 1 and TYPE_FLAT.
            readValues(kryo, input);
            Stat stat = new Stat();

            stat.name = getValue(String.class, StatKeys.nameKey, stat.name);
            stat.baseValue = getValue(Float.class, StatKeys.valueKey, stat.baseValue);
            stat.perLevel = getValue(Float.class, StatKeys.upgradeKey, stat.perLevel);
            stat.hidden = getValue(Boolean.class, StatKeys.hiddenKey, stat.hidden);
            stat.level = getValue(Integer.class, StatKeys.upgradeLevelKey, stat.level);
            stat.levelStep = getValue(Integer.class, StatKeys.upgradePerLevelKey, stat.levelStep);
            stat.type = getValue(Integer.class, StatKeys.typeKey, stat.type);
            return stat;
        }

        @Override
        public void write(Kryo kryo, Output output, Stat object) {
            // Each write starts from a new OrderedMap, filled under the same seven StatKeys that
            // read uses.
            setValues(new OrderedMap<String, Object>());
            putValue(StatKeys.nameKey, object.name);
            putValue(StatKeys.valueKey, object.baseValue);
            putValue(StatKeys.upgradeKey, object.perLevel);
            putValue(StatKeys.upgradeLevelKey, object.level);
            putValue(StatKeys.hiddenKey, object.hidden);
            putValue(StatKeys.upgradePerLevelKey, object.levelStep);
            putValue(StatKeys.typeKey, object.type);
            writeValues(kryo, output);
        }
    };
}
