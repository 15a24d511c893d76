/*
 * Throws one grenade from the hero and then removes itself, so each use of the skill lasts for
 * just one onStart. throwGrenade reads the skill's damage, takes a unit direction from the weapon
 * or, without one, from the hero's facing, and asks GOFactory for a grenade with fixed blast,
 * shake and push settings. It then sets the grenade body's position, angle and velocity.
 * Subclasses override throwGrenade and the texture name.
 */
package com.bradario.dungeon.dungeon.behaviors.activeskills;

import com.bradario.dungeon.dungeon.GOFactory;
import com.bradario.dungeon.dungeon.behaviors.SimpleHeroBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.BodyBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.WeaponBehavior;
import com.bradario.dungeon.engine.Behavior;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.test.model.ActiveSkill;
import com.bradario.dungeon.test.model.EStats;

import com.badlogic.gdx.math.Vector2;

/* Simple grenade skill behavior. Throw grenade actor which has BodyBehavior.
*   Use weapon direction if have weapon or hero direction. */
public class GrenadeSkillBehavior extends Behavior {

    public GrenadeSkillBehavior(ActiveSkill skill) {
        this.skill = skill;
    }

    protected Vector2 shootDir = new Vector2(0, 0);
    protected WeaponBehavior weaponBehavior;
    protected SimpleHeroBehavior simpleHeroBehavior;
    protected ActiveSkill skill;

    /**
     * Fixed settings passed to every grenade thrown here. GRENADE_VELOCITY is the throw speed,
     * because the direction is normalised first.
     */
    protected static float GRENADE_VELOCITY = 40, KABOOM_SIZE = 200, PUSH_FORCE_SCALE_FACTOR = 2;
    protected static float CAMERA_SHAKE_DURATION = 1, CAMERA_SHAKE_INTENSITY = 1;

    protected String TEXTURE_NAME = "grenade_skill_game";

    @Override
    public void onStart() {
        weaponBehavior = go.getBehavior(WeaponBehavior.class);
        simpleHeroBehavior = go.getBehavior(SimpleHeroBehavior.class);
        throwGrenade();
        remove();
    }

    protected void throwGrenade() {
        float damage = skill.getStat(EStats.DAMAGE).getValue();
        updateThrowDirection();
        // scl changes shootDir in place, so throwVector and shootDir are the same vector. The
        // angle used below stays the same, because scaling by a positive number keeps the
        // direction.
        Vector2 throwVector = shootDir.scl(GRENADE_VELOCITY);
        GameObject grenadeGO = GOFactory.createDamageGrenade(
                TEXTURE_NAME,
                damage,
                KABOOM_SIZE,
                CAMERA_SHAKE_INTENSITY,
                CAMERA_SHAKE_DURATION,
                PUSH_FORCE_SCALE_FACTOR
        );
        BodyBehavior grenadeBB = grenadeGO.getBehavior(BodyBehavior.class);
        grenadeBB.setWorldTransform(go.position.x, go.position.y, shootDir.angle());
        grenadeBB.setLinearVelocity(throwVector);
    }

    protected void updateThrowDirection() {
        if (weaponBehavior != null) {
            shootDir.set(weaponBehavior.getShootDir());
        } else {
            boolean lookRight = simpleHeroBehavior.isFlipX();
            int dir = lookRight ? 1 : -1;
            // Example: facing right gives (1, 0.5), normalised to about (0.894, 0.447) and thrown
            // at about (35.8, 17.9), roughly 26.6 degrees.
            shootDir.set(dir, .5f);
        }
        shootDir.nor();
    }
}
