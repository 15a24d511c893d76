/*
 * Each shoot() runs the base weapon's shot and then spawns a skeleton bullet. The bullet is
 * launched from the shoot position along the shoot direction at BULLET_SPEED. The weapon's push
 * scale factor is passed on to the bullet.
 */
package com.bradario.dungeon.dungeon.behaviors.weapon.ocean;

import com.bradario.dungeon.dungeon.GOFactory;
import com.bradario.dungeon.dungeon.behaviors.weapon.WeaponBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.bullets.HeroSkeletonBullet;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.test.model.ThingModel;

import com.badlogic.gdx.math.Vector2;

public class BubpistolBehavior extends WeaponBehavior {
    public static final String TAG = com.bradario.dungeon.dungeon.behaviors.weapon.ocean.BubpistolBehavior.class.getSimpleName();
    protected static float BULLET_SPEED = 2000;
    protected static String BULLET_TEXTURE_NAME = "bullet_bubpidstol";

    public BubpistolBehavior(ThingModel model) {
        super(model);
    }

    @Override
    public void shoot() {
        super.shoot();
        Vector2 dir = getShootDir();
        Vector2 pos = getShootPos();
        GameObject bullet = GOFactory.createHeroSkeletonBullet(BULLET_TEXTURE_NAME);
        HeroSkeletonBullet b = bullet.getBehavior(HeroSkeletonBullet.class);
        b.launch(dir, pos, BULLET_SPEED);
        // Copies this weapon's push strength so the bullet can apply it on impact.
        b.setPushScaleFactor(pushForceScaleFactor);
    }
}
