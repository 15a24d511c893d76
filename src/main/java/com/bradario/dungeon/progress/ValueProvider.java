/*
 * Reads a numeric value by string key, either as a double or as an int.
 */
package com.bradario.dungeon.progress;

public interface ValueProvider {
    double readDouble(String key);

    int readInt(String key);
}
