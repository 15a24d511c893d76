/*
 * Ties a Box2D body to its game object. Each update copies the body's position, scaled by
 * Physics.BOX_TO_WORLD, and its angle in degrees onto go. The setters turn world coordinates and
 * degrees back into box units and radians before moving the body. onAttach stores go as the body's
 * user data. On finish the body is stopped, and it is destroyed only when needDeleteOnFinish is
 * set, whereas pool disposal destroys any non-null body.
 */
package com.bradario.dungeon.dungeon.behaviors.weapon;

import com.badlogic.gdx.physics.box2d.Body;
import com.bradario.dungeon.engine.Behavior;
import com.bradario.dungeon.physics.PhUtils;
import com.bradario.dungeon.physics.Physics;

import com.badlogic.gdx.math.Vector2;

public class BodyBehavior extends Behavior {
    public Body body;

    // Should the body be destroyed when the behaviuor finishes its work
    private boolean needDeleteOnFinish = true;

    /**
     * When true, onUpdate zeroes linear and angular velocity every frame after copying the
     * transform, which pins the body in place.
     */
    private boolean velocityAlwaysZero = false;


    public BodyBehavior(Body body, boolean needDeleteOnFinish) {
        this.body = body;
        this.needDeleteOnFinish = needDeleteOnFinish;

    }

    public BodyBehavior(Body body) {
        this.body = body;

    }

    /**
     * Only reads the body, so go shows a body move only after this runs; that is why
     * setWorldTransform calls it straight away.
     */
    private void updateGoTransform() {
        go.position.set(getWorldX(), getWorldY());
        // radians to degrees
        go.rotation = body.getAngle() * 57.295776F;
    }

    public float getBoxX() {
        return body.getPosition().x;
    }

    public float getBoxY() {
        return body.getPosition().y;
    }

    public float getGravityScale() {
        return body.getGravityScale();
    }

    public Vector2 getLinearVelocity() {
        return body.getLinearVelocity();
    }

    public float getLinearVelocityX() {
        return body.getLinearVelocity().x;
    }

    public float getLinearVelocityY() {
        return body.getLinearVelocity().y;
    }

    public float getWorldX() {
        return body.getPosition().x * Physics.BOX_TO_WORLD;
    }

    public float getWorldY() {
        return body.getPosition().y * Physics.BOX_TO_WORLD;
    }

    public boolean isActive() {
        return body.isActive();
    }

    public boolean isFixedRotation() {
        return body.isFixedRotation();
    }

    @Override
    public void onAttach() {
        body.setUserData(go);
    }

    @Override
    public void onFinish() {
        // Velocities are cleared first so that a body kept alive (needDeleteOnFinish false) does
        // not keep drifting.
        body.setLinearVelocity(0, 0);
        body.setAngularVelocity(0);
        if (needDeleteOnFinish) Physics.destroyBody(body);
    }

    @Override
    public void onPoolDispose() {
        if (body != null) Physics.destroyBody(body);
    }

    @Override
    public void onResetAfterPool() {
        //teleport from the box2d world
        setWorldPosition(-100, -100);
    }

    @Override
    public void onUpdate(float delta) {
        updateGoTransform();
        if (velocityAlwaysZero) {
            body.setLinearVelocity(0, 0);
            body.setAngularVelocity(0);
        }
    }

    @Override
    public void setActive(boolean active) {
        // Keeps the behavior flag and the physics body's active state in step; an inactive body
        // takes no part in simulation or contacts.
        super.setActive(active);
        body.setActive(active);
    }

    public void setFixedRotation(boolean fixedRotation) {
        body.setFixedRotation(fixedRotation);
    }

    public void setGravityScale(float gravityScale) {
        body.setGravityScale(gravityScale);
    }

    public void setLinearVelocity(float x, float y) {
        body.setLinearVelocity(x, y);
    }

    public void setLinearVelocity(Vector2 body) {
        this.body.setLinearVelocity(body.x, body.y);
    }

    public void setLinearVelocityX(float x) {
        // Keeps the current y component, so velocity (3, -5) with setLinearVelocityX(7) becomes
        // (7, -5).
        body.setLinearVelocity(x, getLinearVelocityY());
    }

    public void setLinearVelocityY(float y) {
        body.setLinearVelocity(getLinearVelocityX(), y);
    }

    public void setVelocityAlwaysZero(boolean velocityAlwaysZero) {
        this.velocityAlwaysZero = velocityAlwaysZero;
    }

    public void setWorldTransform(float x, float y, float rot) {
        // rotation is given in degrees
        body.setTransform(PhUtils.toBox(x), PhUtils.toBox(y), rot * 0.017453292F);
        // Refreshes go immediately so its transform matches the body before the next onUpdate.
        updateGoTransform();
    }

    //Replace Body with new one
    public void updateBody(Body b, boolean isNeedDeleteOld) {
        // The new body takes the old body's position and angle, read before the old one may be
        // destroyed; velocity is not carried over.
        b.setTransform(body.getPosition(), body.getAngle());
        if (isNeedDeleteOld) Physics.destroyBody(body);
        this.body = b;
    }

    public void setWorldPosition(Vector2 position) {
        setWorldPosition(position.x, position.y);
    }

    public void setWorldPosition(float x, float y) {
        // Resets rotation to 0 degrees as a side effect.
        setWorldTransform(x, y, 0);
    }
}
