/*
 * Drives a hybrid unit that locks onto a monster's bone part whose name contains "head" and shoots
 * it. update first runs updateCommon, then either searches for a head target while idling, or
 * copies headBone's values into the aimTarget stub's position each frame. Within 100 units on x,
 * the unit attaches movement to the target's view, places the marker 25 above the stub and lets
 * shotTimer fire. Farther away, movement2 follows the stub. A dead target is dropped, and the
 * following frame searches again.
 */
package com.bradario.dungeon.ai.behavior;

import com.bradario.dungeon.ai.enemy.MonsterAi;
import com.bradario.dungeon.ai.enemy.MovementTarget;
import com.bradario.dungeon.common.IntervalTimer;
import com.bradario.dungeon.config.Constants;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.progress.DamageLevel;
import com.bradario.dungeon.progress.Effects;
import com.bradario.dungeon.progress.GameProgress;
import com.bradario.dungeon.progress.units.HeroModel;
import com.bradario.dungeon.progress.units.UnitModel;
import com.bradario.dungeon.skeleton.BonePart;

public class BossAttackBehavior extends HybridBehavior {

    /***
     * Кость головы цели, по которой будем бить.
     */
    private com.esotericsoftware.spine.Bone headBone = null;

    private HeroModel hero = GameProgress.getInstance().getHero();
    private IntervalTimer shotTimer = new IntervalTimer(0.5f, new IntervalTimer.Listener() {
        @Override
        public void onComplete() {
            // This runs only in update's in-range branch, because shotTimer receives dt nowhere
            // else. Each tick deals 15% of the hero's damage (hero damage 40 lands 6) and spawns a
            // hit effect at the stub.
            DamageLevel hit = hero.getDamage();
            hit.setValue(hit.getValue() * 0.15f);
            targetMonster.receiveDamage(hit, null, 0, DamageLevel.ALLY);

            Effects.spawnHit(aimTarget.position.x, aimTarget.position.y);
        }
    });

    private void playAttackAnim() {
        if (!movement.isPlaying("attack")) {
            movement.play("attack", true);
        }
    }

    /**
     * Стрельба будет происходить, когда мы достигнем цели на нужную величину, затем перезарядимся
     * и снова произведем выстрел
     */
    @Override
    public void update(float dt) {
        updateCommon();
        if (targetMonster != null) {
            // Returning here skips both aiming and searching until the next frame.
            if (targetMonster.isDead()) {
                targetMonster = null;
                return;
            }

            // Цель теперь следует за головой.
            aimTarget.position.x = headBone.m();
            aimTarget.position.y = headBone.n();

            // Атакуем, только если мы рядом с головой.
            float dist = Math.abs(entity.position.x - aimTarget.position.x);
            // Only the x gap counts; the vertical gap between the unit and the head is ignored.
            if (dist <= 100) {
                movement.attachTo(targetView.getView());
                marker.moveTo(aimTarget.position.x, aimTarget.position.y + 25, 0);
                shotTimer.update(dt);

                movement.toFront();
                playAttackAnim();
            } else {
                marker.moveTo(entity.position.x, entity.position.y, 0);
                movement2.follow(aimTarget, Constants.FOLLOW_SPEED, 100);
                playIdle();
            }

        } else {
            marker.moveTo(entity.position.x, entity.position.y, 0);
            idle();
            // Takes the first qualifying object in GameObject.all order, not the nearest one.
            findHeadTarget();
            playIdle();
        }
    }

    @Override
    protected void playIdle() {
        if (!movement.isPlaying("idle")) {
            movement.play("idle", true);
        }
    }

    private MovementTarget targetView = null;
    private MonsterAi targetMonster = null;
    /**
     * Stub object that update moves onto the head. It serves as movement2's follow target and as
     * the hit effect position.
     */
    private GameObject aimTarget = GameObject.create("target_stub");

    public void findHeadTarget() {
        for (GameObject object : GameObject.all) {
            MovementTarget move = object.getComponent(MovementTarget.class);
            MonsterAi ai = object.getComponent(MonsterAi.class);

            if (move == null || ai == null || ai.isDead()) {
                continue;
            }

            for (BonePart slot : move.getParts()) {
                if (slot.name.contains("head")) {
                    targetMonster = ai;
                    headBone = slot.bone;
                    targetView = move;
                    return;
                }
            }
        }
        // Clearing both fields keeps update in the search branch when no monster has a head part.
        targetMonster = null;
        headBone = null;
    }

    public BossAttackBehavior(UnitModel model) {
        super(model);
    }
}
