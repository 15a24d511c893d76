/*
 * A rifle behavior that overrides createRayAttack so its ray attack is a RayAttackAcross built
 * from itself, the hero and SHOOT_MIN_LENGTH.
 */
package com.bradario.dungeon.dungeon.behaviors.weapon;

import com.bradario.dungeon.test.model.ThingModel;

public class SniperBehavior extends RifleBehavior {
    public static final String TAG = SniperBehavior.class.getSimpleName();

    public SniperBehavior(ThingModel thingModel) {
        super(thingModel);
    }

    @Override
    protected void createRayAttack() {
        rayAttack = new RayAttackAcross(this, hero, SHOOT_MIN_LENGTH);
    }
}
