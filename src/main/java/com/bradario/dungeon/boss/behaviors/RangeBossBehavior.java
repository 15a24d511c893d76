/*
 * Controls a boss that switches to a looping attack animation, as state 10, when the player comes
 * within shoot range, and fires a projectile from a skeleton bone at each SHOOT_EVENT. When a loop
 * of that animation ends, the boss goes back to idle if the player has left range. Finishing the
 * "death" animation removes the entity. updateState handles only states 0, 2 and 3, so in state 10
 * shooting is driven purely by animation events.
 */
package com.bradario.dungeon.boss.behaviors;

import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.ai.DungeonBuilder;
import com.bradario.dungeon.ai.enemy.BossBehavior;
import com.bradario.dungeon.ai.chase.WeaponShotBehavior;
import com.bradario.dungeon.battle.wave.ArenaBounds;
import com.bradario.dungeon.hero.MonsterModel;
import com.bradario.dungeon.util.GameUtils;

import com.esotericsoftware.spine.Event;

/**
 * Boss that shoots at the player while the player is within its shoot range.
 */
public class RangeBossBehavior extends BossBehavior {
    protected Vector2 anchorPos = new Vector2();
    protected Vector2 aimDir = new Vector2();
    protected com.esotericsoftware.spine.Bone shootAnchor;
    protected Vector2 targetOffset = new Vector2();

    public RangeBossBehavior(MonsterModel model) {
        super(model);
        GameUtils.log("RangeBossBehavior");
    }

    private void findShootAnchor() {
        // There is no fallback bone, so spawnProjectile needs the skeleton to contain
        // "shoot_anchor".
        shootAnchor = animation
                .getSkeleton()
                .a("shoot_anchor");
    }

    private boolean isPlayerInRange() {
        // All three conditions must hold: the distance is within model.getShootRange(), the player
        // is not dying, and the boss is fully inside the arena. For example, with a range of 600,
        // a player 550 away counts only while the boss is fully inside.
        return Math.abs(Vector2.dst(entity.position.x, entity.position.y,
                target.position.x, target.position.y)) <= model.getShootRange()
                && !player.isDying()
                && ArenaBounds.fullyInside(entity);
    }

    private void startShooting() {
        state = 10;
        // The animation loops, so shots repeat until onAnimationComplete finds the player out of
        // range.
        animation.playAnim(animName, true);
    }

    @Override
    protected void checkShootTrigger() {
        if (isPlayerInRange()) {
            startShooting();
        }
        // The inherited trigger check still runs after this one.
        super.checkShootTrigger();
    }

    @Override
    protected void onAnimationComplete(com.esotericsoftware.spine.AnimationState.TrackEntry entry) {
        String name = entry.a().d();
        if (name.equals(animName)) {
            // Range is checked only when a loop completes, so a player who leaves range still
            // faces the rest of the current loop.
            if (!isPlayerInRange()) {
                idle();
            }
        }

        if (name.equals("death")) {
            entity.remove();
        }
    }

    @Override
    protected void onAnimationEvent(Event event) {
        String eventName = event.a().c();
        if (eventName.contains("SHOOT_EVENT")) {
            spawnProjectile();
        }
    }

    @Override
    protected void updateState(float delta) {
        // State 10 has no case, so nothing here runs while the boss is shooting.
        switch (state) {
            case 0:
                checkShootTrigger();
                break;
            case 2:
                checkReturn();
                break;
            case 3:
                updateRetreat(delta);
                break;
        }
    }

    protected void spawnProjectile() {
        anchorPos.set(shootAnchor.m(), shootAnchor.n());
        // targetOffset is scratch space; aimDir becomes the unit vector from the anchor toward the
        // target's current position.
        aimDir.set(targetOffset.set(target.position).sub(anchorPos).nor());
        WeaponShotBehavior shot = DungeonBuilder.createEntity(model.getAnimationSet()).getComponent(WeaponShotBehavior.class);
        shot.setAmmoType(model);
        shot.start(aimDir, anchorPos, model.getAnimationSet().speed);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        findShootAnchor();
    }

    @Override
    public void update(float delta) {
        updateHealthBarPos();
        updateMovement(delta);
        updateState(delta);
    }
}
