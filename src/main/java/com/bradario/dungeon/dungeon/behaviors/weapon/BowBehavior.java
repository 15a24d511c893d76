/*
 * On each shot, spawns an arrow game object at the shoot position and launches it along the shoot
 * direction; checkJsonParams lets the item data choose the arrow texture.
 */
package com.bradario.dungeon.dungeon.behaviors.weapon;

import com.bradario.dungeon.dungeon.GOFactory;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.test.model.ThingModel;

import com.badlogic.gdx.math.Vector2;

public class BowBehavior extends WeaponBehavior {
    public static String TAG = "KupidonBowBehavior";
    private static String DEFAULT_PROJECTILE_TEXTURE = "bow_arrow";
    private static float SHOOT_VELOCITY = 70;
    private String projectileTexName = DEFAULT_PROJECTILE_TEXTURE;

    public BowBehavior(ThingModel model) {
        super(model);
    }

    @Override
    public void checkJsonParams() {
        super.checkJsonParams();
        // Falls back to bow_arrow when the data has no projectile_texture.
        projectileTexName = thingModel.getData().getParamString("projectile_texture", DEFAULT_PROJECTILE_TEXTURE);
    }

    @Override
    public void shoot() {
        super.shoot();

        Vector2 dir = getShootDir();
        // scl works in place, so dir and bulletSpeed are the same vector, scaled by 70; the
        // dir.angle() call below is unaffected by the scaling.
        Vector2 bulletSpeed = dir.scl(SHOOT_VELOCITY);

        GameObject bullet = GOFactory.createBowArrow(projectileTexName, dir, pushForceScaleFactor);
        BodyBehavior bodyB = bullet.getBehavior(BodyBehavior.class);
        Vector2 pos = getShootPos();
        bodyB.setWorldTransform(pos.x, pos.y, dir.angle());
        bodyB.setLinearVelocity(bulletSpeed);
    }
}
