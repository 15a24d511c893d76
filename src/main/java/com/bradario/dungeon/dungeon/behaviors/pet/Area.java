/*
 * Square of side size whose rect is re-centred in place on the given point each update.
 */
package com.bradario.dungeon.dungeon.behaviors.pet;

import com.badlogic.gdx.math.Rectangle;

public class Area {
    public Rectangle rect;
    public float size, halfSize;

    public Area(float size) {
        this.size = size;
        halfSize = size / 2.f;
        rect=new Rectangle();
    }

    public void update(float x, float y) {
        rect.set(x - halfSize, y - halfSize, size, size);
    }
}
