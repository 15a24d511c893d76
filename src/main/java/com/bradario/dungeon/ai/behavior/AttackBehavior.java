/*
 * Makes an ally unit hunt monsters and strike them with a share of the hero's damage. While the
 * inherited state machine is idling or roaming, attackTimer calls findNearestTarget every
 * detectionRange seconds. That method picks the living MONSTER-tagged object closest on x to the
 * hero object found in init. Finding a target switches the unit to state 2, where updateAttack
 * turns it toward the target and moves it there. Within 100 units it enters state 3, plays the
 * attack animation and calls fireAttack, which is called again whenever the spine listener reports
 * a track entry for "attack". If the target or the hero is dead, the target is cleared and the
 * unit goes idle.
 */
package com.bradario.dungeon.ai.behavior;

import com.bradario.dungeon.ai.EntityTags;
import com.bradario.dungeon.ai.enemy.AnimatedSprite;
import com.bradario.dungeon.ai.enemy.MonsterAi;
import com.bradario.dungeon.common.IntervalTimer;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.progress.DamageLevel;
import com.bradario.dungeon.progress.GameProgress;
import com.bradario.dungeon.progress.units.HeroModel;
import com.bradario.dungeon.progress.units.UnitModel;

public class AttackBehavior extends BasicEnemy {
    // Интервал поиска ближайшего монстра.
    protected static float detectionRange = 1f;

    /**
     * The timer is built with the value detectionRange has when the field is initialized, so later
     * changes to the static do not affect timers that already exist.
     */
    private IntervalTimer attackTimer =
            new IntervalTimer(detectionRange, new IntervalTimer.Listener() {
                @Override
                public void onComplete() {
                    findNearestTarget();
                }
            });

    public AttackBehavior(UnitModel model) {
        super(model);
        // Cached once. fireAttack reads the hero's damage from it, and isTargetInRange reads
        // whether the hero is dead.
        hero = GameProgress.getInstance().getHero();
    }

    protected void fireAttack() {
        faceTarget(target.entity);
        if (!isTargetValid()) {
            enterIdle();
        } else if (isTargetInRange()) {
            // Scales the DamageLevel returned by getDamage to 15% before applying it as ALLY
            // damage. For example, hero damage 40 deals 6 to the monster.
            DamageLevel hit = hero.getDamage();
            hit.setValue(hit.getValue() * 0.15f);
            target.receiveDamage(hit, null, 0, DamageLevel.ALLY);
        }
    }

    /**
     * Сбрасываем цель и переходим в режим простоя, если цель или герой мертвы.
     *
     * @return True - цель доступна.
     * False - переходим в режим простоя.
     */
    protected boolean isTargetInRange() {
        // Only checks whether the target or hero is alive. Distance is tested separately by
        // isTargetValid against distanceToTarget.
        boolean dead = target.isDead() || hero.isDead();
        if (dead) {
            target = null;
            setIdle();
            return false;
        }
        return true;
    }

    protected void findNearestTarget() {
        // The target is cleared first, so if no living monster exists it stays null and
        // onTargetFound is skipped. The starting distance of 1e9 is beaten by any monster.
        float dist = 1e9f;
        target = null;
        for (GameObject object : GameObject.all) {
            if (object.tag != EntityTags.MONSTER) continue;
            MonsterAi ai = object.getComponent(MonsterAi.class);
            // Only horizontal distance from the hero object counts, so a monster 50 to the side
            // wins over one 60 away, however far apart they are vertically.
            float len = Math.abs(ai.entity.position.x - attackAnim.position.x);
            if (!ai.isDead() && len < dist) {
                target = ai;
                dist = len;
            }
        }
        if (target != null) {
            onTargetFound();
        }
    }

    protected boolean isTargetValid() {
        return distanceToTarget < 100f;
    }

    /**
     * Идем к цели и атакуем, когда она рядом.
     */
    protected void updateAttack(float dt) {
        faceTarget(target.entity);
        if (isTargetInRange()) {
            moveToTarget();
            if (isTargetValid()) {
                beginAttack();
            }
        }
    }

    protected void onTargetFound() {
        enterIdle();
    }

    /**
     * Начинаем воспроизведение анимации атаки
     */
    protected void playAttackAnim() {
        movement.play("attack", true);
    }

    /**
     * State 3 takes the unit out of the state 2 branch in update, so updateAttack stops running
     * until enterIdle sets state 2 again.
     */
    protected void beginAttack() {
        state = 3;
        // Переставляем наш спайн на начало атаки
        playAttackAnim();
        fireAttack();
    }

    protected void enterIdle() {
        state = 2;
        playWalk();
    }

    @Override
    public void init() {
        super.init();
        entity.getComponent(AnimatedSprite.class).getSpine().getAnimationState().a(listener);
        // attackAnim receives the HERO-tagged object, which findNearestTarget uses as its
        // reference point. It has to be set before the timer first fires.
        attackAnim = GameObject.find(EntityTags.HERO);
    }

    /**
     * Слушаем события из спайн-аниматора, которые происходят во время воспроизведения анимации
     */
    com.esotericsoftware.spine.AnimationState.AnimationStateAdapter listener = new com.esotericsoftware.spine.AnimationState.AnimationStateAdapter() {
        @Override
        public void d(com.esotericsoftware.spine.AnimationState.TrackEntry entry) {
            if (entry.a().d().equals("attack")) {
                fireAttack();
            }
        }
    };
    protected MonsterAi target;

    @Override
    public void update(float dt) {
        super.update(dt);
        // enterIdle sets state 2, so the chase-and-attack step runs every frame after the
        // inherited update.
        if (state == 2) {
            updateAttack(dt);
        }
    }

    @Override
    protected void updateIdle(float dt) {
        super.updateIdle(dt);
        attackTimer.update(dt);
    }

    @Override
    protected void updateRoam(float dt) {
        super.updateRoam(dt);
        attackTimer.update(dt);
    }

    private HeroModel hero;
    protected GameObject attackAnim;
}
