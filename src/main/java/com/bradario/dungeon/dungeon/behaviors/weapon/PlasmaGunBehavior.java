/*
 * Spawns a plasma bullet at the muzzle along the shoot direction at speed 1500, using the
 * plasma_charge skeleton.
 */
package com.bradario.dungeon.dungeon.behaviors.weapon;

import com.bradario.dungeon.dungeon.GOFactory;
import com.bradario.dungeon.dungeon.behaviors.weapon.other.NewWeaponBehavior;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.model.ThingModel;

import com.badlogic.gdx.math.Vector2;

public class PlasmaGunBehavior extends NewWeaponBehavior {

    public static String TAG = "PlasmaGunBehavior";
    private static String BULLET_SKELETON_PATH = AssetPath.WEAPON + "plasma_charge";
    private static float BULLET_SPEED = 1500f;

    public PlasmaGunBehavior(ThingModel thingModel) {
        super(thingModel);
        // Set to zero before any shot, so every bullet is created with no push factor.
        pushForceScaleFactor = 0f;
    }

    @Override
    public void shoot() {
        super.shoot();
        Vector2 dir = getShootDir();
        Vector2 bornPoint = getShootPos();
        GOFactory.createPlasmaBullet(BULLET_SKELETON_PATH,
                pushForceScaleFactor, dir, bornPoint, BULLET_SPEED, false);
    }
}
