/*
 * Mutable float range with public min and max bounds. Both set methods overwrite the bounds in
 * place and return the same object so calls can be chained. getDifference is max minus min, so it
 * is negative when min exceeds max.
 */
package com.bradario.dungeon.common;

import com.badlogic.gdx.math.MathUtils;

public class DarkLimitFloat {
    public float min, max;

    public DarkLimitFloat(float min, float max) {
        this.min = min;
        this.max = max;
    }

    public float getDifference() {
        return max - min;
    }

    public DarkLimitFloat set(DarkLimit l) {
        min = l.min;
        max = l.max;
        return this;
    }

    @Override
    public String toString() {
        return "Limit[" + min + ", " + max + "], diff: " + getDifference();
    }

    /**
     * Each part is rounded on its own, so the printed diff can differ by one from the difference
     * of the printed bounds.
     */
    public String toStringRound() {
        return "Limit[" + MathUtils.round(min) + ", " + MathUtils.round(max) + "], diff: " + MathUtils.round(getDifference());
    }

    public DarkLimitFloat set(float x, float y) {
        this.min = x;
        this.max = y;
        return this;
    }
}
