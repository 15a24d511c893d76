/*
 * Fires an instant ray shot of fixed length. The ray attack is created on attach and disposed on
 * detach, which removes its beam pixel from the stage. Each shot computes the end point and hands
 * start and end to the ray attack.
 */
package com.bradario.dungeon.dungeon.behaviors.weapon;

import com.bradario.dungeon.dungeon.behaviors.weapon.other.NewWeaponBehavior;
import com.bradario.dungeon.test.model.ThingModel;

import com.badlogic.gdx.math.Vector2;

public class RifleBehavior extends NewWeaponBehavior {
    public static final String TAG = "RifleBehavior";

    protected static float SHOOT_MIN_LENGTH = 1200;

    protected HeroRayAttack rayAttack;
    protected Vector2 shootRayEndPoint = new Vector2();

    public RifleBehavior(ThingModel thingModel) {
        super(thingModel);
    }

    protected Vector2 calcShootRayEndPoint(Vector2 shootPos, Vector2 shootDir) {
        shootRayEndPoint.set(shootDir);
        // The end is shootPos plus shootDir scaled to 1200; from (100,50) aiming (0,-1) it is
        // (100,-1150).
        shootRayEndPoint.setLength(SHOOT_MIN_LENGTH);
        shootRayEndPoint.add(shootPos);
        // The same vector is returned on every call, so the next call overwrites it.
        return shootRayEndPoint;
    }

    protected void createRayAttack() {
        // Subclasses can override this method to use a different ray attack, such as one that hits
        // every target.
        rayAttack = new RayAttackFirstTarget(this, hero, SHOOT_MIN_LENGTH);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        createRayAttack();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        rayAttack.dispose();
    }

    @Override
    public void shoot() {
        super.shoot();
        Vector2 shootDir = getShootDir();
        Vector2 start = getShootPos();
        //Start ray attack
        rayAttack.start(start, calcShootRayEndPoint(start, shootDir));
    }
}
