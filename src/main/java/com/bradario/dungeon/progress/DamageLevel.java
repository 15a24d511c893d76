/*
 * Two damage kinds, each with a colour, a mutable value and a reused text buffer. Enum constants
 * are single shared instances, so setValue or scale on CRITICAL changes what every holder of
 * CRITICAL sees.
 */
package com.bradario.dungeon.progress;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.StringBuilder;
import com.bradario.dungeon.util.GameUtils;

public enum DamageLevel {
    COMMON(Color.WHITE),
    CRITICAL(Color.RED);

    public static byte levelOne = 1, levelTwo = 2, levelThree = 3, levelFour = 4, levelFive = 5, levelSix = 6, levelSeven = 7;
    private Color color;
    private float value = 0;
    private StringBuilder text = new StringBuilder(10);

    DamageLevel(Color color) {
        this.color = color;
    }

    public Color getColor() {
        return color;
    }

    public float getValue() {
        return value;
    }

    /**
     * Returns the same StringBuilder every call, so earlier returned text is overwritten.
     */
    public CharSequence getText() {
        text.setLength(0);
        if (value < 1) text.append(GameUtils.roundTo(value, 1));
        else text.append ((int)(value));
        return text;
    }

    public DamageLevel scale(float scale) {
        value *= scale;
        return this;
    }

    public DamageLevel setValue(float value) {
        this.value = value;
        return this;
    }

}
