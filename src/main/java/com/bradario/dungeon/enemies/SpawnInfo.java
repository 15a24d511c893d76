/*
 * Holds one spawn entry: a name, an enabled flag and a float spawn weight, all public and filled
 * in by the constructor.
 */
package com.bradario.dungeon.enemies;

public class SpawnInfo {
    public String name;
    public boolean enabled;
    public float spawnWeight;

    public SpawnInfo(String name, boolean enabled, float spawnWeight) {
        this.name = name;
        this.enabled = enabled;
        this.spawnWeight = spawnWeight;
    }
}
