/*
 * Skeleton bullet that plays a fire-ball hit sound whenever it stops, and raises its skeleton
 * actor to the front each frame while needChekCollision is false. It also holds damage-over-time
 * tuning values and builds a square blast area centred on itself.
 */
package com.bradario.dungeon.dungeon.behaviors.weapon.bullets;

import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.test.AssetPath;

import com.badlogic.gdx.math.Rectangle;

public class FireBall extends SkeletonBullet {
    protected float DAMAGE_FACTOR = 0.1f;
    protected float DOT_TIME = 3;
    protected float DAMAGE_TIME = 1;
    protected float KABOOM_SIZE = 250;
    /**
     * Computed once from KABOOM_SIZE's starting value; later changes to KABOOM_SIZE do not update
     * it.
     */
    protected float KABOOM_HALF_SIZE = KABOOM_SIZE / 2;
    protected Rectangle kaboomRectangle = new Rectangle();

    @Override
    public void onUpdate(float delta) {
        super.onUpdate(delta);

        if (!needChekCollision)
            spineSkeletonActor.toFront();

    }

    @Override
    protected void stopBullet() {
        super.stopBullet();
        // The sound plays after SkeletonBullet has started the death animation, and again on every
        // stop.
        SoundManager.ins().playSound(AssetPath.FIRE_BALL_HIT);
    }

    // Square of KABOOM_SIZE centered on the bullet.
    protected void updateKaboomRectangle() {
        // Example: at position (400, 300), the square starts at (275, 175) and is 250 wide and
        // high.
        kaboomRectangle.set(go.position.x - KABOOM_HALF_SIZE, go.position.y - KABOOM_HALF_SIZE, KABOOM_SIZE, KABOOM_SIZE);
    }
}
