/*
 * Holds a single mutable error text value as a CharSequence.
 */
package com.bradario.dungeon.util;

public final class Messages {
    public static CharSequence errorText = "error";
}
