/*
 * Runs a melee boss whose attack uses a group of skeleton hitboxes chosen by the model's tags. The
 * boss enters state 10 and starts the attack animation when three things hold: the player's
 * horizontal distance is within the attack range, the boss faces him, and he is alive.
 * START_ATTACK and END_ATTACK events open and close the damage window. Inside that window each
 * frame can hit the player through the first armed hitbox that overlaps him, and movement stops
 * while he is closer than the range minimum.
 */
package com.bradario.dungeon.boss.behaviors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.bradario.dungeon.ai.enemy.BossBehavior;
import com.bradario.dungeon.progress.DamageLevel;
import com.bradario.dungeon.progress.HitboxGroup;
import com.bradario.dungeon.progress.SpineSlotBinding;
import com.bradario.dungeon.hero.MonsterModel;
import com.bradario.dungeon.util.Range;

import com.esotericsoftware.spine.Event;

public class UberBossBehavior extends BossBehavior {
    public static String behaviorName = "UberBossBehavior";
    /**
     * Multiplier passed to DamageLevel.scale for each hit.
     */
    private static float attackPower = 1;
    private static String startAttackEvent = "START_ATTACK";
    private static String endAttackEvent = "END_ATTACK";

    /**
     * Static, so it is shared by all instances; attacks are processed only while state equals it.
     */
    private static int attackState = 10;
    /*
        Boss starts the attack when the player is within its attack range.
     */

    private boolean attacking = false;
    /**
     * Created in onEnter. An enabled hitbox has already hit during the current swing, and a
     * disabled one is armed.
     */
    private HitboxGroup hitboxes;
    private Range attackRange;

    public UberBossBehavior(MonsterModel model) {
        super(model);
    }

    // hits the player with the first enabled-free hitbox that overlaps him
    private void fireAtTargets() {
        // Nothing is hit while the group reports a collision.
        if (hitboxes.anyCollided()) {
            return;
        }
        for (SpineSlotBinding hb : hitboxes.hitboxes) {
            Rectangle bounds = hb.getSlot().polygon.getBoundingRectangle();
            // The break means at most one hitbox deals damage per call. Enabling it stops it from
            // hitting again until START_ATTACK disarms all hitboxes again.
            if (!hb.getEnabled() && target.overlaps(bounds)) {
                DamageLevel damage = model.getRarity();
                damage.scale(attackPower);
                player.takeHit(damage);
                hb.setEnabled(true);
                break;
            }
        }
    }

    private float horizontalDistance() {
        return Math.abs(target.position.x - entity.position.x);
    }

    private boolean inAttackRange() {
        // Example with a range of 100 to 300: a target 250 units to either side is in range. One
        // 80 away is not, and with a model minimum of 100 it is also too close.
        return horizontalDistance() >= attackRange.min && horizontalDistance() <= attackRange.max;
    }

    private boolean tooClose() {
        // Reads the model's range directly, while onEnter fills attackRange from the same getter.
        return horizontalDistance() < model.getAttackRange().min;
    }

    private void updateAttacks() {
        if (attacking) {
            // resetAll runs before every fire attempt while the attack window is open.
            hitboxes.resetAll();
            fireAtTargets();
        }
    }

    private void startAttack() {
        state = attackState;
        // Starts the animation only when it is not already playing, so triggering again each frame
        // does not restart the swing.
        if (!animation.isPlaying(animName)) {
            tryAttack(true);
        }
    }

    @Override
    protected void checkShootTrigger() {
        if (inAttackRange() && !player.isDying() && isFacingTarget()) {
            startAttack();
        }
        super.checkShootTrigger();
    }

    @Override
    protected void onAnimationComplete(com.esotericsoftware.spine.AnimationState.TrackEntry entry) {
        String name = entry.a().d();
        // The else-if means "death" is checked only for animation names other than animName. When
        // the attack animation finishes while the player is still in range and alive, the state is
        // kept.
        if (name.equals(animName) && (!inAttackRange() || player.isDying())) {
            idle();
        } else if (name.equals("death")) {
            entity.remove();
        }
    }

    @Override
    protected void onAnimationEvent(Event event) {
        String eventName = event.a().c();
        if (eventName.contains(startAttackEvent)) {
            attacking = true;
            // Disarming every hitbox at swing start lets each of them hit once in this swing.
            hitboxes.setAllEnabled(false);
        } else if (eventName.contains(endAttackEvent)) {
            attacking = false;
        }
    }

    @Override
    protected void updateMovement(float delta) {
        // All inherited movement is skipped while the player is inside the minimum range.
        if (tooClose()) return;
        super.updateMovement(delta);
    }

    @Override
    public void drawDebug(ShapeRenderer renderer) {
        // Saves a copy of the renderer colour and restores it after drawing the hitboxes in brown.
        Color color = renderer.getColor().cpy();
        for (SpineSlotBinding hb : hitboxes.hitboxes) {
            Rectangle bounds = hb.getSlot().polygon.getBoundingRectangle();
            renderer.setColor(Color.BROWN);
            renderer.rect(bounds.x, bounds.y, bounds.width, bounds.height);
        }
        renderer.setColor(color);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        attackRange = model.getAttackRange();
        hitboxes = new HitboxGroup(animation);
        hitboxes.addHitboxes(model.getTags(), false);
    }

    @Override
    public void update(float delta) {
        updateHealthBarPos();
        updateMovement(delta);
        // Attacks run only in the attack state while both sides are alive, but updateState still
        // runs every frame.
        if (state == attackState && !player.isDying() && !isDead()) {
            updateAttacks();
        }
        updateState(delta);
    }
}
