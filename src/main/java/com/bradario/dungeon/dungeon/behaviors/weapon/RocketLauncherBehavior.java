/*
 * Rocket launcher that chooses its shoot and idle animations from the current ammo count and
 * spawns a RocketBehavior projectile per shot. shoot records the chosen shoot animation in a
 * field, and onAnimationComplete compares finished animations against that field to trigger the
 * reload check.
 */
package com.bradario.dungeon.dungeon.behaviors.weapon;

import com.esotericsoftware.spine.AnimationState;

import com.bradario.dungeon.dungeon.GOFactory;
import com.bradario.dungeon.dungeon.behaviors.weapon.other.NewWeaponBehavior;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.test.model.ThingModel;

import com.badlogic.gdx.math.Vector2;

public class RocketLauncherBehavior extends NewWeaponBehavior {
    public static final String TAG = RocketLauncherBehavior.class.getSimpleName();

    /**
     * Multiplier applied to the shoot direction to get the rocket velocity.
     */
    private static float SHOOT_VELOCITY = 40f;

    private static final String SHOOT = "shoot";
    private static final String IDLE = "idle";
    private static final String SHOOT_R2 = "shoot_r2";
    private static final String SHOOT_R1 = "shoot_r1";
    private static final String SHOOT_R0 = "shoot_r0";
    private static final String IDLE_R1 = "idle_r1";
    private static final String IDLE_R2 = "idle_r2";
    /**
     * Holds the variant last played by shoot, so onAnimationComplete can match it.
     */
    private String shootAnimation = SHOOT;

    public RocketLauncherBehavior(ThingModel model) {
        super(model);
    }

    /**
     * Ammo 3 gives shoot_r2, 2 gives shoot_r1, 1 gives shoot_r0, and any other count gives the
     * plain shoot animation.
     */
    private String getAttackAnimation() {
        String shootAnimation = SHOOT;
        if (ammo() == 3) shootAnimation = SHOOT_R2;
        if (ammo() == 2) shootAnimation = SHOOT_R1;
        if (ammo() == 1) shootAnimation = SHOOT_R0;
        return shootAnimation;
    }

    /**
     * Ammo 2 gives idle_r2, 1 gives idle_r1, and any other count gives the plain idle animation.
     */
    private String getIdleAnimation() {
        String idleAnimation = IDLE;
        if (ammo() == 2) idleAnimation = IDLE_R2;
        if (ammo() == 1) idleAnimation = IDLE_R1;
        return idleAnimation;
    }

    /**
     * The base class checks the reload only when its own shoot animation ends, so the end of the
     * ammo-based variant played in shoot() is checked here.
     */
    @Override
    protected void onAnimationComplete(AnimationState.TrackEntry entry) {
        if (entry.getAnimation().getName().equals(shootAnimation)) {
            checkNeedReload();
        }
    }

    @Override
    protected void setIdleAnimation() {
        animationState.setTimeScale(1f);
        String idleAnimation = getIdleAnimation();
        gun.playAnimation(idleAnimation, loopIdle);
    }

    @Override
    public void shoot() {
        // Picked from the ammo count before super.shoot() runs.
        shootAnimation = getAttackAnimation();
        super.shoot();
        // Played after the base shoot, so this ammo-based variant is the animation left on the
        // gun.
        gun.playAnimation(shootAnimation, false);
        Vector2 direction = getShootDir();
        Vector2 shootPos = getShootPos();

        GameObject rocket = GOFactory.createRocket(this);
        BodyBehavior bb = rocket.getBehavior(BodyBehavior.class);
        // The angle is read before direction is scaled below; scaling keeps the angle, so the
        // rocket faces its flight path.
        bb.setWorldTransform(shootPos.x, shootPos.y, direction.angle());

        // scl modifies the vector returned by getShootDir; a direction (1, 0) becomes (40, 0).
        Vector2 velocity = direction.scl(SHOOT_VELOCITY);
        rocket.getBehavior(RocketBehavior.class).setVelocity(velocity);
    }
}
