/*
 * Melee behavior that, on each tick, strikes the first living enemy inside the arena whose bounds
 * overlap this entity. The hit looks up the slot for this entity through the target's Detector. It
 * scales the rolled damage by pushScale and passes it to the target's MonsterAi. A killed target
 * is then knocked back with a randomly spread angle.
 */
package com.bradario.dungeon.ai.chase;

import com.bradario.dungeon.debug.Entity;
import com.bradario.dungeon.game.Constants;
import com.bradario.dungeon.battle.wave.ArenaBounds;
import com.bradario.dungeon.ai.enemy.Detector;
import com.bradario.dungeon.ai.enemy.MonsterAi;
import com.bradario.dungeon.progress.DamageLevel;
import com.bradario.dungeon.spine.SpineSlot;

public class MeleeAttacker extends AnimatedBehavior {
    public float pushScale = 1f;

    @Override
    protected void onFire() {
        Detector detector = targetEntity.get(Detector.class);
        SpineSlot slot = detector.getSlots().findSlot(entity);

        // With no slot for this entity, there is no damage, no super.onFire and no knockback.
        if (slot == null) return;
        MonsterAi ai = targetEntity.get(MonsterAi.class);
        if (ai != null && !ai.isDead()) {
            DamageLevel attackDamage = weaponStats.rollAttackDamage();
            // For example, a rolled 20 with pushScale 1.5 lands as 30.
            attackDamage.setValue(attackDamage.getValue() * pushScale);
            ai.onHit(attackDamage, slot, angleOffset, DamageLevel.levelOne);
            super.onFire();
            // knock the killed target away
            if (ai.isDead()) {
                direction.setLength2(15000);
                direction.setAngle(direction.angle() + randomSpread());
                ai.applyKnockback(slot, direction);
            }
        }
    }

    @Override
    public void reset() {
        super.reset();
        // Puts pushScale back to 1 so a reused behavior does not keep a changed multiplier.
        pushScale = 1f;
    }

    @Override
    protected void onTick() {
        for (Entity enemy : Entity.entities) {
            if (!enemy.group.contains(Constants.ENEMY_GROUP) || !ArenaBounds.containsEntity(enemy))
                continue;

            MonsterAi ai = enemy.get(MonsterAi.class);
            if (ai.dying || ai.isDead()) continue;
            if (enemy.getBounds().overlaps(entity.getBounds())) {
                targetEntity = enemy;
                onFire();
                // The break caps it at one enemy per tick, the first overlapping one in
                // Entity.entities order.
                break;
            }
        }
    }
}
