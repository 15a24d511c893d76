package com.bradario.dungeon.ext;

import com.badlogic.gdx.math.Vector2;

/**
 * A pooled Vector2. Get one with create() and give it back with free(). add and sub return the
 * DarkVector itself, so chains keep the type.
 */
public class DarkVector extends Vector2 implements HashPools.Poolable {

    public static DarkVector create() {
        // An empty pool gives null, and then a new vector is made.
        DarkVector v = HashPools.obtain(DarkVector.class);
        if (v == null) {
            v = new DarkVector();
        }
        v.set(0, 0);
        return v;
    }

    public static DarkVector create(Vector2 v) {
        DarkVector vector = create();
        vector.set(v);
        return vector;
    }

    @Override
    public DarkVector add(Vector2 v) {
        super.add(v);
        return this;
    }

    public void free() {
        HashPools.free(DarkVector.class, this);
    }

    @Override
    public void onPoolDispose() {

    }

    public DarkVector scaleToLength(float len) {
        setLength(len);
        return this;
    }

    @Override
    public DarkVector sub(Vector2 v) {
        super.sub(v);
        return this;
    }
}
