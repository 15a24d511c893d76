/*
 * Reads remote configuration values by string key, each returned as a fixed type.
 */
package com.bradario.dungeon.test;

public interface IRemoteConfig {

    String getString(String key);

    int getInt(String key);

    double getDouble(String key);

    boolean getBoolean(String key);
}
