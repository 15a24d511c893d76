/*
 * Fires one straight bullet each time shoot runs, without waiting for an animation event. After
 * the base shot handling it takes the aim direction and muzzle position, builds a bullet through
 * the shared factory, and launches it at BULLET_SPEED. It then passes on the weapon's push factor
 * and attaches a trail to the bullet. Idle looping is switched on only after the base start has
 * run.
 */
package com.bradario.dungeon.dungeon.behaviors.weapon.city;

import com.bradario.dungeon.dungeon.GOFactory;
import com.bradario.dungeon.dungeon.behaviors.weapon.TrailBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.bullets.HeroBullet;
import com.bradario.dungeon.dungeon.behaviors.weapon.other.NewWeaponBehavior;
import com.bradario.dungeon.test.model.ThingModel;

import com.badlogic.gdx.math.Vector2;

public class BlackVectorBehavior extends NewWeaponBehavior {

    public static final String TAG = "BlackVectorBehavior";
    /**
     * Static and not final, so a change here applies to every instance of this weapon.
     */
    protected static float BULLET_SPEED = 2000;
    protected static String BULLET_TEXTURE_NAME = "bullet";

    public BlackVectorBehavior(ThingModel model) {
        super(model);
    }

    @Override
    public void onStart() {
        super.onStart();
        loopIdle = true;
    }

    @Override
    public void shoot() {
        super.shoot();
        Vector2 shootDir = getShootDir();
        Vector2 shootPos = getShootPos();

        HeroBullet bullet = GOFactory.createBullet(BULLET_TEXTURE_NAME).getBehavior(HeroBullet.class);
        bullet.launch(shootDir, shootPos, BULLET_SPEED);
        bullet.setPushScaleFactor(pushForceScaleFactor);
        bullet.go.addBehavior(new TrailBehavior());
    }
}
