/*
 * Runs the minigun as a spin-up state machine. While canShoot is false, shoot() only starts the
 * s_start animation, and finishing it enables firing. From then on, each shoot() fires the base
 * shot plus one trailed bullet. When any animation whose name contains "shoot" completes, s_end
 * plays. Completing s_end disables firing and returns to idle, so the next trigger must spin up
 * again.
 */
package com.bradario.dungeon.dungeon.behaviors.weapon.other;

import com.esotericsoftware.spine.AnimationState;

import com.bradario.dungeon.dungeon.GOFactory;
import com.bradario.dungeon.dungeon.behaviors.weapon.TrailBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.bullets.HeroBullet;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.test.model.ThingModel;

import com.badlogic.gdx.math.Vector2;

public class MinigunBehavior extends NewWeaponBehavior {
    public static final String TAG = MinigunBehavior.class.getSimpleName();

    public static final String SHOOT_START = "s_start";
    public static final String SHOOT_END = "s_end";
    /**
     * Set once the s_start animation completes; until then shoot() only starts it.
     */
    private boolean canShoot = false;
    protected static float BULLET_SPEED = 3000f;
    public final static String BULLET_TEXTURE_NAME = "bullet";

    public MinigunBehavior(ThingModel model) {
        super(model);
    }

    private void launchBullet() {
        Vector2 dir = getShootDir();
        Vector2 pos = getShootPos();
        GameObject bullet = GOFactory.createBullet(BULLET_TEXTURE_NAME);
        HeroBullet b = bullet.getBehavior(HeroBullet.class);
        b.launch(dir, pos, BULLET_SPEED);
        b.setPushScaleFactor(pushForceScaleFactor);
        b.go.addBehavior(new TrailBehavior());
    }

    private void setShootEndAnimation() {
        gun.playAnimation(SHOOT_END, false);
    }

    private void setShootStartAnimation() {
        // Calling shoot() repeatedly during spin-up would otherwise restart s_start and delay
        // canShoot indefinitely.
        if (gun.isPlayingAnimation(SHOOT_START)) return;
        gun.playAnimation(SHOOT_START, false);
    }

    @Override
    protected void onAnimationComplete(AnimationState.TrackEntry animationStateEvent) {
        String aniName = animationStateEvent.getAnimation().getName();
        if (aniName.contains(SHOOT_START))
            canShoot = true;
        // Neither s_start nor s_end contains "shoot", so only the firing animation leads into
        // s_end.
        if (aniName.contains("shoot"))
            setShootEndAnimation();
        if (aniName.contains(SHOOT_END)) {
            canShoot = false;
            setIdleAnimation();
        }
    }

    @Override
    public void shoot() {
        if (!canShoot) {
            setShootStartAnimation();
            return;
        }
        //pew-pew-pew
        super.shoot();
        // Every bullet gets its own TrailBehavior.
        launchBullet();
    }
}
