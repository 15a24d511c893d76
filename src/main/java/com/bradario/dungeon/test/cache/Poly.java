/*
 * Wraps one flat polygon vertex array; the empty constructor leaves it null.
 */
package com.bradario.dungeon.test.cache;

public class Poly {

    public float[] verts;

    public Poly() {
    }

    public Poly(float[] verts) {
        this.verts = verts;
    }
}
