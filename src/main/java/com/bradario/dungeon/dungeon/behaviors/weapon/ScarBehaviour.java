/*
 * Rifle that fires one straight bullet per shot from the shoot position along the shoot direction,
 * carrying the weapon's push factor and a trail behavior.
 */
package com.bradario.dungeon.dungeon.behaviors.weapon;

import com.bradario.dungeon.dungeon.GOFactory;
import com.bradario.dungeon.dungeon.behaviors.weapon.bullets.HeroBullet;
import com.bradario.dungeon.dungeon.behaviors.weapon.other.NewWeaponBehavior;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.test.model.ThingModel;

import com.badlogic.gdx.math.Vector2;

public class ScarBehaviour extends NewWeaponBehavior {
    protected static String BULLET_TEXTURE_NAME = "bullet";
    /**
     * Bullet speed passed to HeroBullet.launch.
     */
    protected static float BULLET_SPEED = 3000f;
    public static final String TAG = ScarBehaviour.class.getSimpleName();

    public ScarBehaviour(ThingModel thingModel) {
        super(thingModel);
    }


    @Override
    public void shoot() {
        super.shoot();
        Vector2 direction = getShootDir();
        Vector2 shootPos = getShootPos();

        // Bullet object configured below: launched first, then given the push factor and a trail.
        GameObject go = GOFactory.createBullet(BULLET_TEXTURE_NAME);
        HeroBullet heroBullet = go.getBehavior(HeroBullet.class);
        heroBullet.launch(direction, shootPos, BULLET_SPEED);
        heroBullet.setPushScaleFactor(pushForceScaleFactor);

        TrailBehavior trailBehavior = new TrailBehavior();
        go.addBehavior(trailBehavior);
    }


}
