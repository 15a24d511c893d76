/*
 * Stores a min, max and growth value together with a flag set once set() has been called, so a
 * caller can tell whether the 1, 100 and 1 defaults were overwritten. It prints the values either
 * as they are or rounded to whole numbers.
 */
package com.bradario.dungeon.test.thinggenerator;

import com.badlogic.gdx.math.MathUtils;

public class StatTypeSetting {
    public float min = 1;
    public float max = 100;
    public float up = 1;
    /**
     * Only set() turns this on; nothing here turns it back off.
     */
    public boolean changed = false;

    public void set(float min, float max, float up) {
        this.min = min;
        this.max = max;
        this.up = up;
        changed = true;
    }

    public String toString() {
        return "[" + min + "," + max + "," + up + "]";
    }

    public String toStringRound(){
        return "[" + MathUtils.round(min) + "," + MathUtils.round(max) + "," + MathUtils.round(up) + "]";
    }
}
