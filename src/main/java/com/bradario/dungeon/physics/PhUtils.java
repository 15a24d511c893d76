package com.bradario.dungeon.physics;

/**
 * Unit helpers for Box2D.
 */
public class PhUtils {
    /**
     * World units (pixels) to Box2D metres.
     */
    public static float toBox(float worldValue) {
        return worldValue * Physics.WORLD_TO_BOX;
    }
}
