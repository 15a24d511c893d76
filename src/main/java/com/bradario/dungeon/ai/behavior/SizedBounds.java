/*
 * Square Rectangle of fixed size positioned by its center. For example, size 10 at (50, 50) gives
 * x 45, y 45, width 10 and height 10.
 */
package com.bradario.dungeon.ai.behavior;

import com.badlogic.gdx.math.Rectangle;

/**
 * Дает возможность позиционировать Rectangle относительно центра.
 */
public class SizedBounds {
    public float size;
    public float halfSize;
    public Rectangle bounds;

    public SizedBounds(float size) {
        this.size = size;
        halfSize = size / 2f;
        bounds = new Rectangle();
    }

    public void setPosition(float x, float y) {
        bounds.set(x - halfSize, y - halfSize, size, size);
    }
}
