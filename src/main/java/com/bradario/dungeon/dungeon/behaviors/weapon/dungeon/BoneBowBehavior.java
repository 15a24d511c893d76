/*
 * Bow whose arrow does not leave when shoot is called, since shoot only defers to the base class.
 * The arrow is spawned in onAnimationEvent when a Spine event whose name contains SHOOT_EVENT
 * arrives, so the sound and the arrow line up with that animation frame. The arrow texture comes
 * from the thing's JSON params and also keys the pooled arrow object.
 */
package com.bradario.dungeon.dungeon.behaviors.weapon.dungeon;

import com.esotericsoftware.spine.Event;

import com.bradario.dungeon.dungeon.GONames;
import com.bradario.dungeon.dungeon.behaviors.ImageBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.WeaponBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.bullets.ArrowBullet;
import com.bradario.dungeon.dungeon.behaviors.weapon.bullets.Bullet;
import com.bradario.dungeon.dungeon.behaviors.weapon.bullets.HeroBullet;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.test.model.ThingModel;

import com.badlogic.gdx.math.Vector2;

public class BoneBowBehavior extends WeaponBehavior {

    public static final String TAG = "BoneBowBehavior";
    protected static float BULLET_SPEED = 1500;
    private static final String SHOOT_EVENT = "SHOOT_EVENT";
    private String projectileTexName;

    public BoneBowBehavior(ThingModel model) {
        super(model);
        loopIdle = true;
        // The base sound is off because onAnimationEvent plays shotSoundPath itself at the moment
        // of release.
        needPlaySound = false;
    }

    /**
     * A pooled object already carries its image and arrow behaviors, while a new one gets them
     * added. On both paths the image is set to texName before the object is returned.
     */
    public static GameObject createBowArrow(String texName) {
        GameObject go = GameObject.create(GONames.BULLET + texName, true);
        ImageBehavior image;
        ArrowBullet bullet;
        if (go.fromPool) {
            image = go.getBehavior(ImageBehavior.class);
            bullet = go.getBehavior(ArrowBullet.class);
        } else {
            image = go.addBehavior(new ImageBehavior(texName));
            bullet = go.addBehavior(new ArrowBullet());
        }

        image.getActor().set(texName);

        return go;
    }

    @Override
    public void checkJsonParams() {
        super.checkJsonParams();
        // Falls back to "bow_arrow" when the model data has no "projectile" entry.
        projectileTexName = thingModel.getData().getParamString("projectile", "bow_arrow");
    }

    @Override
    protected void onAnimationEvent(Event event) {

        if (event.getData().getName().contains(SHOOT_EVENT)) {
            SoundManager.ins().playSound(shotSoundPath);
            GameObject go = createBowArrow(projectileTexName);

            Vector2 shootDir = getShootDir();
            Vector2 shootPos = getShootPos();

            Bullet bullet = go.getBehavior(HeroBullet.class);
            bullet.launch(shootDir, shootPos, BULLET_SPEED);
            bullet.setPushScaleFactor(pushForceScaleFactor);

        }
    }

    @Override
    public void shoot() {
        super.shoot();
    }
}
