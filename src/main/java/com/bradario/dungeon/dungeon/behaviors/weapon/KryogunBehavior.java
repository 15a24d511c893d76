package com.bradario.dungeon.dungeon.behaviors.weapon;

import com.bradario.dungeon.dungeon.GOFactory;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.physics.PhysicTrajectoryCalculator;
import com.bradario.dungeon.test.model.ThingModel;

import com.badlogic.gdx.math.Vector2;

/**
 * Launches kryo grenades the way GrenadeLauncherBehavior launches damage grenades. The blast deals
 * no damage; it freezes the monsters in it for FREEZE_DURATION seconds (see KryoGrenadeBehavior).
 */
public class KryogunBehavior extends WeaponBehavior {
    private static String GRENADE_TEXTURE_NAME = "kryogrenade_skill_game";
    private static float KABOOM_SIZE = 350f;
    private static float SHOOT_VELOCITY = 40f;
    private static float FREEZE_DURATION = 3f;

    public KryogunBehavior(ThingModel thingModel) {
        super(thingModel);
    }

    @Override
    public void shoot() {
        super.shoot();
        GameObject grenade = GOFactory.createKryoGrenade(GRENADE_TEXTURE_NAME,
                KABOOM_SIZE, cameraShakeIntensity, cameraShakeDuration, FREEZE_DURATION);
        Vector2 dir = getShootDir();
        Vector2 bornPoint = getShootPos();
        Vector2 velocity = dir.scl(SHOOT_VELOCITY);
        // With auto-aim the arc is recomputed to reach the aim position from the barrel.
        if (isAutoAim())
            velocity = PhysicTrajectoryCalculator.calculateShootVelocity(getAimPosition(), bornPoint, velocity);

        BodyBehavior bodyBehavior = grenade.getBehavior(BodyBehavior.class);
        bodyBehavior.setWorldTransform(bornPoint.x, bornPoint.y, velocity.angle());
        bodyBehavior.setLinearVelocity(velocity);
    }
}
