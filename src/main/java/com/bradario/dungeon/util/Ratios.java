package com.bradario.dungeon.util;

public final class Ratios {
    /**
     * 0.5f is exact in binary floating point.
     */
    public static float halfRatio = 0.5f;
}
