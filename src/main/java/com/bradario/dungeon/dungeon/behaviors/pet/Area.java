package com.bradario.dungeon.dungeon.behaviors.pet;

import z.v_2;

/**
 * Holds a square of side size centred on the point given to update.
 */
public class Area {
    public v_2 rect;
    public float size, halfSize;

    public Area(float size) {
        this.size = size;
        halfSize = size / 2.f;
        rect=new v_2();
    }

    public void update(float x, float y) {
        rect.set(x - halfSize, y - halfSize, size, size);
    }
}
