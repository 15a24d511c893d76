/*
 * Describes one stat an item may roll: its name, a value range and a growth value, tagged as
 * either a common or a percent stat. The fluent setters return the same object so calls can be
 * chained after create(name), and toString prints the three numbers rounded to whole values.
 */
package com.bradario.dungeon.test.thinggenerator;

import com.bradario.dungeon.test.StatMod;
import com.bradario.dungeon.test.saving.MySerializer;

import com.badlogic.gdx.math.MathUtils;

public class QualityStat {
    public int type;
    public String name;
    public float min = 1;
    public float max = 100;
    public float up = 1;

    public QualityStat() {
        // With this constructor min, max and up keep their field defaults of 1, 100 and 1.
        type = StatMod.COMMON;
    }

    public QualityStat(String name, float min, float max, float up, int type) {
        MySerializer<StatMod> serializer = StatMod.serializer;
        this.name = name;
        this.min = min;
        this.max = max;
        this.up = up;
        this.type = type;
    }

    public static QualityStat create(String name) {
        QualityStat quality = new QualityStat();
        quality.Name(name);
        return quality;
    }

    public QualityStat Common(float min, float max, float up) {
        this.min = min;
        this.max = max;
        this.up = up;
        type = StatMod.COMMON;
        return this;
    }

    public QualityStat Name(String name) {
        this.name = name;
        return this;
    }

    /**
     * Percent stats reuse the same three fields: probability goes in min, gain in max and amount
     * in up.
     */
    public QualityStat Percent(float probability, float gain, float amount) {
        this.min = probability;
        this.max = gain;
        this.up = amount;
        type = StatMod.PERCENT;
        return this;
    }

    public boolean isPercent() {
        return type == StatMod.PERCENT;
    }

    /**
     * For example name "hp" with 1.4, 99.6 and 2.5 prints "hp[1,100,3]".
     */
    public String toString() {
        return name + "[" + MathUtils.round(min) + "," + MathUtils.round(max) + "," + MathUtils.round(up) + "]";
    }
}
