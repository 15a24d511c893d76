/*
 * Throws a kryo grenade from GOFactory with the inherited direction logic and settings, passing
 * the skill's duration in place of a damage value and no push factor.
 */
package com.bradario.dungeon.dungeon.behaviors.activeskills;

import com.bradario.dungeon.dungeon.GOFactory;
import com.bradario.dungeon.dungeon.behaviors.weapon.BodyBehavior;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.test.model.ActiveSkill;

import com.badlogic.gdx.math.Vector2;

public class KryoGrenadeSkillBehavior extends GrenadeSkillBehavior {

    public KryoGrenadeSkillBehavior(ActiveSkill skill) {
        super(skill);
        // Assigned after super, so it replaces the parent's field value before onStart calls
        // throwGrenade.
        TEXTURE_NAME = "kryogrenade_skill_game";
    }

    @Override
    protected void throwGrenade() {
        updateThrowDirection();

        Vector2 throwVector = shootDir.scl(GRENADE_VELOCITY);
        GameObject grenadeGO = GOFactory.createKryoGrenade(
                TEXTURE_NAME,
                KABOOM_SIZE,
                CAMERA_SHAKE_INTENSITY,
                CAMERA_SHAKE_DURATION,
                skill.getDuration()
        );
        BodyBehavior grenadeBB = grenadeGO.getBehavior(BodyBehavior.class);
        grenadeBB.setWorldTransform(go.position.x, go.position.y, shootDir.angle());
        grenadeBB.setLinearVelocity(throwVector);
    }
}
