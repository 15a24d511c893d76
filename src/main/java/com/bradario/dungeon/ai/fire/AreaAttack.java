/*
 * Area attack that damages and ignites enemies inside its area when fired. onTick fires at most
 * once per tick, when a living enemy in the arena overlaps this entity's bounds expanded by 0.25.
 * onFire recomputes the area and hands every overlapping enemy to applyToEntity. That method rolls
 * damage, attaches a new FlameWeapon or restarts an existing one, and knocks a killed target away.
 * render draws both the trigger rectangle and the damage area for debugging.
 */
package com.bradario.dungeon.ai.fire;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.bradario.dungeon.debug.Entity;
import com.bradario.dungeon.game.Constants;
import com.bradario.dungeon.battle.wave.ArenaBounds;
import com.bradario.dungeon.ai.enemy.MonsterAi;
import com.bradario.dungeon.ai.chase.AreaBehavior;
import com.bradario.dungeon.progress.DamageLevel;

public class AreaAttack extends AreaBehavior {

    private void applyToEntity(Entity target) {
        MonsterAi monsterAi = target.get(MonsterAi.class);
        // A target without a MonsterAi, or one already dead, gets neither damage nor a burn.
        if (monsterAi == null || monsterAi.isDead()) return;
        DamageLevel damage = weaponStats.rollAttackDamage();
        monsterAi.onHit(damage, null, 0, DamageLevel.levelTwo);

        // set the target on fire, or restart an existing burn
        FlameWeapon flameWeapon = target.get(FlameWeapon.class);
        if (flameWeapon == null) {
            flameWeapon = new FlameWeapon(weaponStats, scale, duration, tickDelay);
            target.add(flameWeapon);
        } else {
            flameWeapon.restart();
        }

        // Checked after this hit and the flame step, so only a kill from this call triggers the
        // knockback.
        if (monsterAi.isDead()) {
            direction.setLength2(15000);
            direction.setAngle(direction.angle() + randomSpread());
            monsterAi.applyKnockback(null, direction);
        }
    }


    @Override
    protected void onFire() {
        super.onFire();
        // The area is recomputed on each fire, so the overlap test uses the current position
        // instead of the last one computed.
        updateArea();

        for (int i = 0; i < Entity.entities.size; i++) {
            Entity entity = Entity.entities.get(i);
            if (entity.group.equals(Constants.ENEMY_GROUP)) {
                if (entity.getBounds().overlaps(area)) {
                    applyToEntity(entity);
                }
            }
        }
    }

    @Override
    public void render(ShapeRenderer renderer) {
        Rectangle debugArea = new Rectangle();
        debugArea.set(entity.expandBounds(.25f));
        renderer.rect(debugArea.x, debugArea.y, debugArea.width, debugArea.height);

        // Runs updateArea here as well, so the drawn area matches what onFire would hit at this
        // moment.
        updateArea();
        Rectangle fireArea = area;
        renderer.rect(fireArea.x, fireArea.y, fireArea.width, fireArea.height);
    }

    @Override
    protected void onTick() {
        for (Entity enemy : Entity.entities) {
            if (!enemy.group.contains(Constants.ENEMY_GROUP) || !ArenaBounds.containsEntity(enemy))
                continue;

            MonsterAi ai = enemy.get(MonsterAi.class);
            if (ai == null || ai.dying || ai.isDead()) continue;
            if (enemy.getBounds().overlaps(entity.expandBounds(.25f))) {
                onFire();
                // Breaks after the first overlap, because onFire itself hits every enemy in the
                // area.
                break;
            }
        }
    }

}
