package com.bradario.dungeon.physics;

/**
 * Surface of a Box2D fixture: density, friction and bounce (restitution), as BodyFactory copies
 * them into the FixtureDef.
 */
public class Material {
    public float density;
    public float friction;
    public float bounce;

    public Material(float density, float friction, float bounce) {
        this.density = density;
        this.friction = friction;
        this.bounce = bounce;
    }

    public Material copyFrom(Material m) {
        density = m.density;
        friction = m.friction;
        bounce = m.bounce;
        return this;
    }
}
