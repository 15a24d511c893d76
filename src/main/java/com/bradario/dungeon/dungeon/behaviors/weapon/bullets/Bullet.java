/*
 * Base projectile behaviour. launch sets the direction, speed and start position and arms the
 * bullet. After that, each onUpdate moves the game object along rotation by speed times delta,
 * then checks targets, the ground polygon and the border rectangle in that order. A check is
 * skipped once an earlier hit has cleared isReady. Subclasses override checkTargetsCollision and
 * the on*Hit hooks; the default hooks call stopBullet, which disarms the bullet and removes its
 * game object.
 */
package com.bradario.dungeon.dungeon.behaviors.weapon.bullets;

import com.bradario.dungeon.common.DarkLimit;
import com.bradario.dungeon.dungeon.model.DungeonBuilder;
import com.bradario.dungeon.engine.Behavior;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.model.Hero;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;

public class Bullet extends Behavior {
    /**
     * Gates all movement and collision; it stays false until launch and is cleared by any stop.
     */
    protected boolean isReady = false;
    protected boolean needChekCollision = false;

    protected GameObject hitGo;
    protected Vector2 shootDir = new Vector2();
    /**
     * The polygon is captured when the bullet is built, so a later reassignment of the static
     * field is not seen by this bullet.
     */
    protected Polygon groundPolygon = DungeonBuilder.groundPolygon;
    protected float rotation;
    private float speed;
    protected Hero hero = GameManager.getInstance().getHero();
    protected Vector2 tmp = new Vector2();

    private Vector2 shootPos = new Vector2();
    protected float pushScaleFactor = 0;
    /**
     * Range in degrees for the random turn that getJiggle applies to death impulses.
     */
    private DarkLimit JIGGLE_LIMIT = new DarkLimit(-30, 30);

    private void checkBordersCollision() {
        if (!DungeonBuilder.borderRect.contains(go.position)) onOutOfBorder();
    }

    /**
     * A target hit can clear isReady, which makes the ground and border checks stop in the same
     * frame.
     */
    private void checkCollisions(float delta) {
        checkTargetsCollision();
        if (isReady) checkGroundCollision();
        if (isReady) checkBordersCollision();
    }

    /**
     * Example: at rotation 90, speed 500 and delta 0.02, the bullet moves by (0, 10).
     */
    private void move(float delta) {
        go.position.add(
                MathUtils.cosDeg(rotation) * speed * delta,
                MathUtils.sinDeg(rotation) * speed * delta);
    }

    protected void checkTargetsCollision() {
    }

    /**
     * Only the bullet's position point is tested, not its shape.
     */
    protected void checkGroundCollision() {
        if (groundPolygon.contains(go.position))
            onGroundHit();
    }

    // Random angle offset applied to the death impulse.
    protected float getJiggle() {
        return MathUtils.random(JIGGLE_LIMIT.min, JIGGLE_LIMIT.max);
    }

    public void launch(Vector2 direction, Vector2 position, float bulletSpeed) {
        shootDir.set(direction);
        // Only the angle of direction is used for movement; its length has no effect on speed.
        rotation = direction.angle();

        shootPos.set(position);
        this.speed = bulletSpeed;
        go.position.set(position);
        // The game object is turned to face opposite the travel angle; subclasses such as
        // ArrowBullet adjust this afterwards.
        go.rotation = rotation + 180;
        isReady = true;
    }

    protected void onGroundHit() {
        stopBullet();
    }

    protected void onOutOfBorder() {
        stopBullet();
    }

    protected void onTargetHit() {
        stopBullet();
    }

    @Override
    public void onUpdate(float delta) {
        // Before launch or after a stop, the bullet neither moves nor tests collisions.
        if (!isReady)
            return;
        move(delta);
        checkCollisions(delta);
    }

    public void setPushScaleFactor(float pushScaleFactor) {
        this.pushScaleFactor = pushScaleFactor;
    }

    protected void stopBullet() {
        isReady = false;
        go.remove();
    }
}
