/*
 * Throws one grenade from the game object's position and then removes itself in the same onInit,
 * so each added instance fires once. The direction comes from an EnemyBase on the same object when
 * there is one, otherwise from a fixed slant chosen by PlayerUnit.isGrounded. DungeonBuilder
 * spawns the grenade, and its Level body is placed and given a velocity of length 40 along that
 * direction. Subclasses override throwGrenade and reuse updateThrowDirection.
 */
package com.bradario.dungeon.ai.enemy.skill;

import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.ai.DungeonBuilder;
import com.bradario.dungeon.ai.enemy.PlayerUnit;
import com.bradario.dungeon.weapon.behavior.EnemyBase;
import com.bradario.dungeon.weapon.behavior.Level;
import com.bradario.dungeon.debug.Component;
import com.bradario.dungeon.debug.Entity;
import com.bradario.dungeon.hero.ActiveSkill;
import com.bradario.dungeon.hero.StatNames;

/**
 * Grenade that is thrown out of the player in his aim direction.
 */
public class GrenadeSkill extends Component {
    protected static float GRENADE_SIZE = 40;
    protected static float GRENADE_BOUNCE = 1f;
    protected static float GRENADE_FRICTION = 1f;
    protected static float GRENADE_GRAVITY = 2f;
    protected static float GRENADE_SPEED = 200;

    protected EnemyBase weapon;
    protected PlayerUnit playerComponent;
    protected Vector2 throwDirection = new Vector2(0, 0);
    protected String grenadeName = "grenade_skill_game";
    protected ActiveSkill skillRarity;

    public GrenadeSkill(ActiveSkill w) {
        skillRarity = w;
    }

    @Override
    public void onInit() {
        // Either component may be absent; updateThrowDirection falls back to the player only when
        // there is no weapon.
        weapon = gameObject.getComponent(EnemyBase.class);
        playerComponent = gameObject.getComponent(PlayerUnit.class);
        throwGrenade();
        removeSelf();
    }

    protected void throwGrenade() {
        float damage = skillRarity.getStat(StatNames.DAMAGE).getCurrent();
        updateThrowDirection();
        // scl changes throwDirection itself, so speed and throwDirection are one vector of length
        // 40; the angle on the next lines is unaffected by the scaling.
        Vector2 speed = throwDirection.scl(GRENADE_SIZE);
        // GRENADE_SPEED is passed to the spawner separately from the 40-length velocity set below.
        Entity entity = DungeonBuilder.spawnGrenade(grenadeName, damage,
                GRENADE_SPEED, GRENADE_BOUNCE, GRENADE_FRICTION, GRENADE_GRAVITY);
        Level grenade = entity.getComponent(Level.class);
        grenade.setTransform(gameObject.position.x, gameObject.position.y, throwDirection.angle());
        grenade.setVelocity(speed);
    }

    /** Uses the weapon's aim direction, or the player's facing when there is no weapon. */
    protected void updateThrowDirection() {
        if (weapon != null) {
            throwDirection.set(weapon.getDirection());
        } else {
            // Without a weapon, x is 1 when the player is grounded and -1 otherwise, with an
            // upward y of 0.5.
            float rotDegrees = playerComponent.isGrounded() ? 1 : -1;
            throwDirection.set(rotDegrees, 0.5f);
        }

        // Normalising (1, 0.5) gives about (0.894, 0.447), a throw about 26.6 degrees above the
        // horizontal.
        throwDirection.nor();
    }
}
