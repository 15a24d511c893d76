/*
 * Runs a boss fireball's hit logic. Each activation looks up the player's unit, and each tick
 * checks for overlap with it. On contact the player takes damage from the boss model's rarity and
 * is set burning with a FlameWeapon, unless it is flashing. setTarget must be called before the
 * first contact.
 */
package com.bradario.dungeon.boss.hell;

import com.bradario.dungeon.ai.Tags;
import com.bradario.dungeon.ai.chase.AreaBehavior;
import com.bradario.dungeon.ai.enemy.PlayerUnit;
import com.bradario.dungeon.ai.fire.FlameWeapon;
import com.bradario.dungeon.debug.Entity;
import com.bradario.dungeon.hero.MonsterModel;

public class HellBossProjectile extends AreaBehavior {

    /**
     * Despite its name, this holds the PlayerUnit of the entity found under Tags.PLAYER_NAME.
     */
    private PlayerUnit boss;
    private MonsterModel target;

    /**
     * Adds one burn effect, or restarts the existing one, so repeated hits never stack
     * FlameWeapons.
     */
    private void addBurnEffect() {
        FlameWeapon fireEffect = boss.entity.get(FlameWeapon.class);
        if (fireEffect == null) {
            boss.entity.add(new FlameWeapon(target, 0.4f, 3, 1));
        } else {
            fireEffect.restart();
        }
    }

    @Override
    protected void onFire() {
        super.onFire();
        boss.takeHit(target.getRarity());
        // While the player is flashing, the direct damage is still applied but no burn is added.
        if (!boss.isFlashing()) {
            addBurnEffect();
        }
    }


    @Override
    protected void onTick() {
        if (entity.collidesWith(boss.entity)) {
            onFire();
        }
    }

    @Override
    public void activate() {
        super.activate();
        // The lookup happens on every activation, so a pooled projectile always targets the
        // current player entity.
        boss = Entity.find(Tags.PLAYER_NAME).get(PlayerUnit.class);
    }

    public void setTarget(MonsterModel target) {
        this.target = target;
    }
}
