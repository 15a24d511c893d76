/*
 * Index constants in which 0 means none and 1 means first.
 */
package com.bradario.dungeon.util;

public final class IndexConstants {
    public static int noneIndex = 0;
    public static int firstIndex = noneIndex + 1;
}
