/*
 * Defines two shared damage kinds, each with a colour and a mutable value. Enum constants are
 * singletons, so setValue and scale change the one value that every holder of COMMON or CRITICAL
 * sees.
 */
package com.bradario.dungeon.test;

import com.badlogic.gdx.graphics.Color;
import com.bradario.dungeon.common.DarkUtils;

/**
 * Data class for damage. This class stores damage value and color describe of this damage.
 */

public enum Damage {
    COMMON(Color.WHITE), CRITICAL(Color.RED);

    /**
     * Plain mutable byte codes for damage sources, numbered 1 to 7 and separate from the enum
     * constants.
     */
    public static byte BULLET = 1,
            EXPLOSION = 2,
            LASER = 3,
            MELEE = 4,
            LIGHTING = 5,
            RAINBOW = 6,
            ARROW = 7;

    private float value = 0;
    private Color color;
    private StringBuilder stringBuilder = new StringBuilder(10);

    Damage(Color color) {
        this.color = color;
    }

    public Color getColor() {
        return color;
    }

    public float getValue() {
        return value;
    }

    /**
     * Reuses one builder, so the next call overwrites the returned text. Values of 1 or more are
     * truncated, so 12.7 shows as 12. Smaller values go through DarkUtils.cutFractionFloat with 1.
     */
    public CharSequence getValueCharSequence() {
        stringBuilder.setLength(0);
        if (value < 1)
            stringBuilder.append(DarkUtils.cutFractionFloat(value, 1));
        else
            stringBuilder.append((int) value);
        return stringBuilder;
    }

    public boolean isCritical() {
        return this == CRITICAL;
    }

    /**
     * Multiplies in place and returns this for chaining; for example, setValue(10).scale(1.5f)
     * leaves 15.
     */
    public Damage scale(float s) {
        value *= s;
        return this;
    }




    public Damage setValue(float value) {
        this.value = value;
        return this;
    }
}
