/*
 * Damages at most one living enemy per hit. Each tick it scans all entities for an enemy inside
 * the arena, neither dying nor dead, whose bounds overlap the shot, then resolves the hit against
 * that enemy's detected slot. A landed hit scales the rolled weapon damage by scale and removes
 * the shot through the base onFire. A killed enemy is thrown back along the flight direction.
 */
package com.bradario.dungeon.ai.chase;

import com.bradario.dungeon.debug.Entity;
import com.bradario.dungeon.game.Groups;
import com.bradario.dungeon.ai.enemy.Detector;
import com.bradario.dungeon.ai.enemy.MonsterAi;
import com.bradario.dungeon.battle.wave.ArenaBounds;
import com.bradario.dungeon.progress.DamageLevel;
import com.bradario.dungeon.spine.SpineSlot;

/**
 * The shot that damages the first enemy it overlaps.
 */
public class HomingShotBehavior extends ShotBehavior {
    /**
     * Damage multiplier.
     */
    public float scale = 1.0f;

    @Override
    protected void onFire() {
        // First, find the slot hit by this shot.
        SpineSlot slot = targetEntity.getComponent(Detector.class).getSlots().getSlotFor(entity);
        // With no slot the shot keeps flying. It also keeps flying when the target has no
        // MonsterAi or is already dead, because super.onFire is reached only inside the alive
        // branch.
        if (slot == null) {
            return;
        }

        MonsterAi targetMonster = targetEntity.getComponent(MonsterAi.class);
        if (targetMonster != null && !targetMonster.isDead()) {
            // Calculate damage.
            DamageLevel dmg = weaponStats.rollAttackDamage();
            dmg.setValue(dmg.getValue() * scale);

            targetMonster.onHit(dmg, slot, angleOffset, DamageLevel.levelOne);
            super.onFire();
            // Knock the enemy back along the shot with a random spread if it dies.
            if (targetMonster.isDead()) {
                // Example: with the spread range of -30 to 30, a direction at 90 degrees ends up
                // between 60 and 120 degrees, with length 15000.
                direction.setLength(15000f);
                direction.setAngle(direction.angle() + randomSpread());
                targetMonster.applyKnockback(slot, direction);
            }
        }

    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    @Override
    public void reset() {
        super.reset();
        this.scale = 1.0f;
    }

    @Override
    protected void onTick() {
        // Find targets
        for (Entity e : Entity.entities) {
            if (!e.group.contains(Groups.ENEMY) || !ArenaBounds.containsEntity(e)) {
                continue;
            }
            MonsterAi targetAi = e.getComponent(MonsterAi.class);
            if (!targetAi.dying && !targetAi.isDead()) {
                if (e.getBounds().overlaps(entity.getBounds())) {
                    targetEntity = e;
                    onFire();
                    // The break limits each tick to the first overlapping enemy in entity order.
                    break;
                }
            }
        }
    }



}
