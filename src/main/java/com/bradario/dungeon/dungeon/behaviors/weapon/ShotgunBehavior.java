/*
 * Shotgun that fires a fan of pellets per shot. Ray count, angular spacing and range can be
 * overridden by the thing model's JSON parameters. checkJsonParams also divides the damage share
 * by the ray count, so each pellet carries part of one hit.
 */
package com.bradario.dungeon.dungeon.behaviors.weapon;

import com.bradario.dungeon.dungeon.GOFactory;
import com.bradario.dungeon.dungeon.behaviors.weapon.bullets.HeroBullet;
import com.bradario.dungeon.dungeon.behaviors.weapon.other.NewWeaponBehavior;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.test.model.ThingModel;

import com.badlogic.gdx.math.Vector2;

public class ShotgunBehavior extends NewWeaponBehavior {
    public static final String TAG = ShotgunBehavior.class.getSimpleName();
    private static final float DEFAULT_SHOOT_MAX_LEN = 500;
    private static final int DEFAULT_RAYS_COUNT = 5;
    private static final float DEFAULT_DELTA_ANGLE = 5;
    protected static float BULLET_SPEED = 3000f;
    /**
     * Read from JSON as shootMaxLen.
     */
    protected float shootMaxLen = DEFAULT_SHOOT_MAX_LEN;
    protected int rayCount = DEFAULT_RAYS_COUNT;
    /**
     * Angle in degrees between neighbouring pellets.
     */
    protected float deltaAngle = DEFAULT_DELTA_ANGLE;
    /**
     * Share of a hit given to each pellet.
     */
    protected float damagePercent = 1f;

    public ShotgunBehavior(ThingModel thingModel) {
        super(thingModel);
    }

    @Override
    public void checkJsonParams() {
        super.checkJsonParams();
        shootMaxLen = thingModel.getData().getParamFloat("shootMaxLen", DEFAULT_SHOOT_MAX_LEN);
        // JSON value read as a float and truncated to an int, so 5.9 gives 5 rays.
        rayCount = (int) thingModel.getData().getParamFloat("rayCount", DEFAULT_RAYS_COUNT);
        deltaAngle = thingModel.getData().getParamFloat("deltaAngle", DEFAULT_DELTA_ANGLE);
        // With the default 1 and 5 rays, each pellet carries 0.2.
        damagePercent /= rayCount;
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Draws the gun actor in front of other actors.
        gun.toFront();
    }

    @Override
    public void shoot() {
        super.shoot();
        Vector2 dir = getShootDir();
        // With direction 0°, delta 5 and 5 rays, the pellets go at -10, -5, 0, 5 and 10
        // degrees.
        float startAngle = dir.angle() - (deltaAngle * (rayCount - 1)) / 2;
        // Every pellet starts from this one position.
        Vector2 startPos = getShootPos();
        for (int i = 0; i < rayCount; i++) {
            // The same direction vector is re-aimed for each pellet, so its length is kept and
            // only the angle changes.
            dir.setAngle(startAngle);

            GameObject go = GOFactory.createBullet("fraction");
            HeroBullet heroBullet = go.getBehavior(HeroBullet.class);
            heroBullet.launch(dir, startPos, BULLET_SPEED);
            heroBullet.setPushScaleFactor(pushForceScaleFactor);
            // Pellet damage is scaled by the per-ray share computed in checkJsonParams.
            heroBullet.setPercent(damagePercent);

            TrailBehavior trailBehavior = new TrailBehavior();
            go.addBehavior(trailBehavior);
            startAngle += deltaAngle;
        }
    }


}
