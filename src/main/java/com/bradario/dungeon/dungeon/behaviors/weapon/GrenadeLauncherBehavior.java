/*
 * Fires a physics grenade from the muzzle. shoot builds the grenade, places it at the shoot
 * position and gives it a launch velocity. With auto-aim on, PhysicTrajectoryCalculator replaces
 * that velocity with one computed from the aim point, the muzzle and the default velocity.
 */
package com.bradario.dungeon.dungeon.behaviors.weapon;

import com.bradario.dungeon.dungeon.GOFactory;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.physics.PhysicTrajectoryCalculator;
import com.bradario.dungeon.test.model.ThingModel;

import com.badlogic.gdx.math.Vector2;

public class GrenadeLauncherBehavior extends WeaponBehavior {
    public static final String TAG = "GrenadeLauncherBehavior";
    private static String GRENADE_TEXTURE_NAME = "grenade";
    private static float KABOOM_SIZE = 350f;
    private static float SHOOT_VELOCITY = 40f;

    public GrenadeLauncherBehavior(ThingModel thingModel) {
        super(thingModel);
    }

    @Override
    public void shoot() {
        super.shoot();
        GameObject grenade = createGrenade();
        Vector2 dir = getShootDir();
        Vector2 bornPoint = getShootPos();
        // scl changes dir in place, so velocity and dir are the same vector; a direction of length
        // 1 becomes a speed of 40.
        Vector2 velocity = dir.scl(SHOOT_VELOCITY);
        if (isAutoAim())
            velocity = PhysicTrajectoryCalculator.calculateShootVelocity(getAimPosition(), bornPoint, velocity);

        BodyBehavior bodyBehavior = grenade.getBehavior(BodyBehavior.class);
        // The body is turned to the velocity angle in degrees, so the grenade starts out facing
        // its flight path.
        bodyBehavior.setWorldTransform(bornPoint.x, bornPoint.y, velocity.angle());
        bodyBehavior.setLinearVelocity(velocity);
    }

    protected GameObject createGrenade() {
        float damage = hero.calcDamage().getValue();
        return GOFactory.createDamageGrenade(GRENADE_TEXTURE_NAME,
                damage, KABOOM_SIZE, cameraShakeIntensity, cameraShakeDuration, pushForceScaleFactor);
    }
}
