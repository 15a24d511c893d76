/*
 * Slingshot that throws a brick grenade on each shot. It builds GrenadeParameters from the brick
 * textures, effect and sound, the camera shake settings, a 150 blast size and the hero's current
 * damage. It then places the grenade's body at the shoot position and gives it a velocity, which
 * is recomputed through PhysicTrajectoryCalculator when auto-aim is on.
 */
package com.bradario.dungeon.dungeon.behaviors.weapon;

import com.bradario.dungeon.dungeon.GOFactory;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.physics.PhysicTrajectoryCalculator;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.GrenadeParameters;
import com.bradario.dungeon.test.model.ThingModel;

import com.badlogic.gdx.math.Vector2;

public class SlingshotBehavior extends WeaponBehavior {
    public static String TAG = SlingshotBehavior.class.getSimpleName();
    private static String EXPLOSION_SOUND = AssetPath.BRICK_BLOW;
    private static String BLOW_FX_NAME = "brick_blow_fx";
    private static String FRAGMENT_TEXTURE_NAME = "piece_of_brick";
    private static String GRENADE_TEXTURE_NAME = "brick";
    /**
     * Blast size handed to the grenade parameters.
     */
    private static float KABOOM_SIZE = 150;
    /**
     * Multiplier on the shoot direction for the launch velocity when auto-aim is off.
     */
    private static float SHOOT_VELOCITY = 40f;

    public SlingshotBehavior(ThingModel thingModel) {
        super(thingModel);
        loopIdle = true;
    }

    @Override
    public void shoot() {
        super.shoot();
        // Damage value taken at throw time and stored in the grenade parameters.
        float damageValue = hero.calcDamage().getValue();
        GrenadeParameters parameters = new GrenadeParameters(
                GRENADE_TEXTURE_NAME,
                FRAGMENT_TEXTURE_NAME,
                BLOW_FX_NAME,
                EXPLOSION_SOUND,
                cameraShakeIntensity,
                cameraShakeDuration,
                KABOOM_SIZE, damageValue);

        GameObject grenade = GOFactory.createFragmentationGrenade(parameters, pushForceScaleFactor);

        Vector2 direction = getShootDir();
        Vector2 shootPos = getShootPos();

        // scl modifies the direction vector; its angle is unchanged, so the rotation set below
        // still matches the aim.
        Vector2 velocity = direction.scl(SHOOT_VELOCITY);
        if (isAutoAim()) {
            Vector2 target = getAimPosition();
            // With auto-aim, the velocity comes from the trajectory calculator using the aim
            // target, the shoot position and the scaled direction.
            velocity = PhysicTrajectoryCalculator.calculateShootVelocity(target, shootPos, velocity);
        }

        BodyBehavior bb = grenade.getBehavior(BodyBehavior.class);
        // The body is placed and rotated to the aim before the velocity is applied.
        bb.setWorldTransform(shootPos.x, shootPos.y, direction.angle());
        bb.setLinearVelocity(velocity);
    }
}
