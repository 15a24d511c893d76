/*
 * Waits for an event from an entity tagged EXPLOSION or BOSS_EXPLOSION, then on the next update
 * deals one hit to this entity's PlayerUnit, spawns a blood effect at its position and finishes.
 * init must run before update, because it sets the animation offset and looks up the PlayerUnit
 * that update needs.
 */
package com.bradario.dungeon.boss.effects;

import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.debug.Component;
import com.bradario.dungeon.debug.Entity;
import com.bradario.dungeon.game.Tags;
import com.bradario.dungeon.ai.enemy.AnimationComponent;
import com.bradario.dungeon.ai.enemy.PlayerUnit;
import com.bradario.dungeon.progress.BloodEffect;
import com.bradario.dungeon.progress.DamageLevel;

/**
 * This behavior deals damage once it is triggered and then finishes.
 * Handles tags in {@link #onEvent(Entity, Object)}.
 */
public class ExplosionBehavior extends Component {
    private Vector2 offset = new Vector2();
    private float speedScale = 1, speed = 1, effectScale = 1;
    private PlayerUnit animation = null;
    private boolean triggered = false;

    public ExplosionBehavior(float speedScale, float speed, float effectScale) {
        this.speedScale = speedScale;
        this.speed = speed;
        this.effectScale = effectScale;
    }

    @Override
    public void onEvent(Entity caller, Object unused) {
        // Only sets a flag. The hit itself waits for update, so an event that arrives before init
        // still takes effect once a PlayerUnit is found.
        if (caller.tag.equals(Tags.EXPLOSION) || caller.tag.equals(Tags.BOSS_EXPLOSION)) {
            triggered = true;
        }
    }

    @Override
    public void init() {
        AnimationComponent ac = entity.getComponent(AnimationComponent.class);
        // Offset x is speedScale times speed and y is speed alone; for example speedScale 2 and
        // speed 3 give (6, 3).
        offset.set(speedScale * speed, speed);
        ac.setOffset(offset);
        animation = entity.getComponent(PlayerUnit.class);
    }

    @Override
    public void update(float delta) {
        // With no PlayerUnit the flag stays set and nothing happens. The flag is cleared first so
        // the hit is dealt only once.
        if (triggered && animation != null) {
            triggered = false;
            DamageLevel level = DamageLevel.COMMON;
            // The COMMON level is given effectScale as its value right before it is passed to
            // takeHit.
            level.setValue(effectScale);
            animation.takeHit(level);
            Vector2 position = animation.entity.position;
            BloodEffect.obtain(position.x, position.y);
            finish();
        }
    }
}
