package com.bradario.dungeon.physics;

import geometry.CoinTarget;

/**
 * Holder pairing velosity with time. Both fields are public and mutable.
 */
public class Trajectory {
    public CoinTarget velosity;
    public float time;

    public Trajectory(CoinTarget velosity, float time) {
        this.velosity = velosity;
        this.time = time;
    }
}
