/*
 * Glove that throws a fire ball on a Spine animation event whose name contains START_ATTACK. On
 * that event it plays the shot sound, takes a pooled or new object built from the fire_ball
 * skeleton, and launches it along the aim direction from the muzzle at BULLET_SPEED.
 */
package com.bradario.dungeon.dungeon.behaviors.weapon.hellweapons;

import com.esotericsoftware.spine.Event;

import com.bradario.dungeon.dungeon.GONames;
import com.bradario.dungeon.dungeon.behaviors.SkeletonBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.WeaponBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.bullets.Bullet;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.model.ThingModel;

public class HellGloveBehavior extends WeaponBehavior {

    public static final String TAG = "HellGloveBehavior";
    private static final String SHOOT_EVENT = "START_ATTACK";
    private static final String BULLET_SKELETON_PATH = AssetPath.WEAPON + "fire_ball";
    private float BULLET_SPEED = 1500;

    public HellGloveBehavior(ThingModel model) {
        super(model);
        loopIdle = true;
        // The sound comes from onAnimationEvent instead, so it is timed to the throw.
        needPlaySound = false;
    }

    private GameObject createBullet(String skeletonPath) {
        // The pool key is the hero prefix plus the skeleton path; a pooled object already owns its
        // skeleton and HeroFireBall behaviors, so these are added only to new objects.
        GameObject go = GameObject.create(GONames.HERO + skeletonPath, true);
        if (!go.fromPool) {
            go.addBehavior(new SkeletonBehavior(skeletonPath));
            go.addBehavior(new HeroFireBall());
        }
        return go;
    }

    @Override
    protected void onAnimationEvent(Event event) {

        if (event.getData().getName().contains(SHOOT_EVENT)) {
            SoundManager.ins().playSound(shotSoundPath);
            Bullet b = createBullet(BULLET_SKELETON_PATH).getBehavior(Bullet.class);
            b.launch(getShootDir(), getShootPos(), BULLET_SPEED);
        }
    }
}
