package com.bradario.dungeon.ai.enemy.weapon.rifle;

import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.ai.DungeonBuilder;
import com.bradario.dungeon.ai.enemy.weapon.BulletTrail;
import com.bradario.dungeon.ai.chase.HomingShotBehavior;
import com.bradario.dungeon.hero.WeaponModel;

/** Rifle that starts a burst animation on the first fire request and fires bullets while the burst runs. */
public class BurstRifleWeapon extends RifleShellEjector {
    //Bullet config
    protected static float BULLET_SPEED = 3000;

    /** Whether the burst has started. */
    private boolean firing = false;

    public BurstRifleWeapon(WeaponModel w) {
        super(w);
    }

    /** Spawns a bullet with a trail. */
    private void fireBullet() {
        Vector2 direction = getDirection();
        Vector2 origin = getMuzzle();

        HomingShotBehavior bullet = DungeonBuilder.spawn("bullet").getComponent(HomingShotBehavior.class);
        bullet.start(direction, origin, BULLET_SPEED);
        bullet.setAngleOffset(angleOffset);
        bullet.gameObject.addComponent(new BulletTrail());
    }

    /** Plays the burst end animation. */
    private void stopFireSound() {
        animation.play("s_end", false);
    }

    /** Plays the burst start animation unless it is already playing. */
    private void startFireSound() {
        // If first shot start fire anim
        if (!animation.isPlaying("s_start")) {
            // Repeated fire requests while s_start plays do not restart it.
            animation.play("s_start", false);
        }
    }

    /**
     * Drives the burst: s_start finishing enables firing, shoot finishing plays s_end, and s_end
     * finishing disables firing and ends the shot. Names are matched with contains, so any
     * animation whose name includes one of these strings counts.
     */
    @Override
    protected void onAnimationComplete(com.esotericsoftware.spine.AnimationState.TrackEntry entry) {
        if (entry.a().d().contains("s_start")) {
            firing = true;
        }
        if (entry.a().d().contains("shoot")) {
            stopFireSound();
        }
        if (entry.a().d().contains("s_end")) {
            firing = false;
            // End burst
            endShot();
        }
    }

    /** Starts the burst if it is not running yet, otherwise fires a bullet. */
    @Override
    public void onAnimationEnd() {
        // The first request only starts s_start; no bullet leaves until that animation has
        // finished.
        if (!firing) {
            startFireSound();
        } else {
            super.onAnimationEnd();
            fireBullet();
        }
    }
}
