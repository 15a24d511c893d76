/*
 * Pairs a velocity vector with a time value; the vector is stored as given.
 */
package com.bradario.dungeon.physics;

import com.badlogic.gdx.math.Vector2;

public class Trajectory {
    public Vector2 velosity;
    public float time;

    public Trajectory(Vector2 velosity, float time) {
        this.velosity = velosity;
        this.time = time;
    }
}
