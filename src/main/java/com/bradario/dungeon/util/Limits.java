/*
 * Holds a single mutable size limit, which starts at 2.
 */
package com.bradario.dungeon.util;

public final class Limits {

    public static int sizeLimit = 2;

}
