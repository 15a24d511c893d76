/*
 * Mutable integer range whose setters return this for chaining; nothing enforces min ≤ max, so
 * getDifference can be negative.
 */
package com.bradario.dungeon.common;

public class DarkLimit {

    public int min;
    public int max;

    public DarkLimit(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public int getDifference() {
        return max - min;
    }

    public DarkLimit set(DarkLimit value) {
        this.min = value.min;
        this.max = value.max;
        return this;
    }

    @Override
    public String toString() {
        return "Limit[" + min + "," + max + "]";
    }

    public DarkLimit set(int min, int max) {
        this.min = min;
        this.max = max;
        return this;
    }

    /**
     * Float bounds are truncated toward zero: 2.9 becomes 2 and -1.5 becomes -1.
     */
    public DarkLimit(float min, float max) {
        this.min = (int) min;
        this.max = (int) max;
    }
}
