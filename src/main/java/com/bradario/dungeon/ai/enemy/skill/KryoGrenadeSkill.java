/*
 * Spawns a kryo grenade instead of a normal one, reusing the parent's direction logic, one-shot
 * removal and 40-length velocity.
 */
package com.bradario.dungeon.ai.enemy.skill;

import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.ai.DungeonBuilder;
import com.bradario.dungeon.weapon.behavior.Level;
import com.bradario.dungeon.debug.Entity;
import com.bradario.dungeon.hero.ActiveSkill;

/**
 * Grenade that is thrown out of the player in his aim direction.
 */
public class KryoGrenadeSkill extends GrenadeSkill {

    public KryoGrenadeSkill(ActiveSkill w) {
        super(w);
        // Set after super so the parent's default name is replaced before onInit throws.
        grenadeName = "kryogrenade_skill_game";
    }

    @Override
    protected void throwGrenade() {
        updateThrowDirection();
        Vector2 speed = throwDirection.scl(GRENADE_SIZE);
        // No damage stat is passed; the skill's radius value takes the slot where the parent
        // passes gravity.
        Entity entity = DungeonBuilder.spawnKryoGrenade(grenadeName,
                GRENADE_SPEED, GRENADE_BOUNCE, GRENADE_FRICTION, skillRarity.getRadius());
        Level grenade = entity.getComponent(Level.class);
        grenade.setTransform(gameObject.position.x, gameObject.position.y, throwDirection.angle());
        grenade.setVelocity(speed);
    }
}
