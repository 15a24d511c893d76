/*
 * Attack pet: while idle or walking it periodically picks the nearest living monster, walks to it,
 * then hits it once per loop of its attack animation. Targeting measures horizontal distance from
 * the hero's object, found in onStart, not from the pet. States MOVE_TO_TARGET and ATTACK are
 * added alongside the base class states. onUpdate drives only the move state, while attacking is
 * driven by the skeleton's animation-complete events.
 */
package com.bradario.dungeon.dungeon.behaviors.pet;

import com.esotericsoftware.spine.AnimationState;

import com.bradario.dungeon.dungeon.GONames;
import com.bradario.dungeon.dungeon.behaviors.SimpleMonsterLogic;
import com.bradario.dungeon.dungeon.behaviors.SkeletonBehavior;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.ext.DarkTimer;
import com.bradario.dungeon.test.Damage;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.model.Hero;
import com.bradario.dungeon.test.model.ThingModel;

public class AttackPetBeh extends SimplePetBehavior {
    public static final String TAG = "AttackPetBeh";

    protected static final float ATTACK_HERO_PERCENT = 0.15f;
    protected static final float DST_TO_TARGET_FOR_ATTACK = 100;
    protected static final String ATTACK_ANIM = "attack";
    /**
     * Interval handed to the timer whose finish callback runs checkTargets. The timer only
     * advances in onIdle and onWalk, so no new target is searched for while moving or attacking.
     */
    protected static float CHECK_TARGET_TIME_OUT = 1;

    protected static final int MOVE_TO_TARGET = 2;
    protected static final int ATTACK = 3;

    protected GameObject heroGO;
    protected SimpleMonsterLogic targetMonster;

    protected Hero hero;

    private DarkTimer checkTargetsTimer = new DarkTimer(CHECK_TARGET_TIME_OUT, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            checkTargets();
        }
    });

    public AttackPetBeh(ThingModel model) {
        super(model);
        hero = GameManager.getInstance().getHero();
    }

    /**
     * Recomputes the distance first. If the target has stepped out of range, the pet goes back to
     * chasing instead of hitting.
     */
    protected void checkAttack() {
        setTargetDirAndDst(targetMonster.go);
        if (!goodLenToTarget()) {
            setMoveToTargetState();
        } else {
            if (!checkTargetNotDieAndResetIfYes()) return;
            Damage heroDmg = hero.calcDamage();
            // The pet deals 15% of the hero's current damage, so a hero damage of 40 gives a hit
            // of 6.
            Damage petDmg = heroDmg.setValue(heroDmg.getValue() * ATTACK_HERO_PERCENT);

            targetMonster.damage(petDmg, null, 0, Damage.MELEE);
        }
    }

    protected boolean checkTargetNotDieAndResetIfYes() {
        // Either the monster or the hero dying clears the target and returns the pet to idle;
        // callers must stop on false because targetMonster is then null.
        if (targetMonster.isDie() || hero.isDie()) {
            targetMonster = null;
            setIdleState();
            return false;
        }
        return true;
    }

    protected void checkTargets() {
        // Starts with a huge bound so the first living monster always becomes a candidate, then
        // keeps the one closest to the hero along x.
        float minDst = 1000000000;
        targetMonster = null;
        for (GameObject monsterGO : GameObject.gameObjects) {
            if (monsterGO.name == GONames.MONSTER) {
                SimpleMonsterLogic monsterLogic = monsterGO.getBehavior(SimpleMonsterLogic.class);
                float dst = Math.abs(monsterLogic.go.position.x - heroGO.position.x);
                if (!monsterLogic.isDie() && dst < minDst) {
                    targetMonster = monsterLogic;
                    minDst = dst;
                }
            }
        }
        // When no living monster exists the target stays null and the current state is left
        // unchanged.
        if (targetMonster != null) {
            onTargetFind();
        }
    }

    protected boolean goodLenToTarget() {
        // Strictly under 100 units; at exactly 100 the pet keeps moving.
        return targetDst < DST_TO_TARGET_FOR_ATTACK;
    }

    @Override
    protected void onIdle(float delta) {
        super.onIdle(delta);
        checkTargetsTimer.update(delta);
    }

    protected void onMoveToTarget(float delta) {
        setTargetDirAndDst(targetMonster.go);
        if (!checkTargetNotDieAndResetIfYes()) return;
        moveToTargetDirX();
        if (goodLenToTarget()) {
            setAttackState();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Needs a SkeletonBehavior on the same object. The listener registered here is what
        // repeats checkAttack during the attack state.
        go.getBehavior(SkeletonBehavior.class).getActor().getAnimationState().addListener(animationStatelistener);
        heroGO = GameObject.find(GONames.HERO);
    }

    protected void onTargetFind() {
        setMoveToTargetState();
    }

    @Override
    public void onUpdate(float delta) {
        super.onUpdate(delta);

        switch (state) {
            case MOVE_TO_TARGET:
                onMoveToTarget(delta);
                break;
        }
    }

    @Override
    protected void onWalk(float delta) {
        super.onWalk(delta);
        checkTargetsTimer.update(delta);
    }

    protected void playAttack() {
        petActor.playAnimation(ATTACK_ANIM, true);
    }

    protected void setAttackState() {
        state = ATTACK;
        // The looping attack animation is started and the first hit lands at once, without waiting
        // for the first loop to finish.
        playAttack();
        checkAttack();
    }

    protected void setMoveToTargetState() {
        state = MOVE_TO_TARGET;
        playWalk();
    }

    /**
     * complete fires at the end of each loop of a looping animation, so each attack loop deals one
     * hit or re-checks the range.
     */
    AnimationState.AnimationStateAdapter animationStatelistener = new AnimationState.AnimationStateAdapter() {
        @Override
        public void complete(AnimationState.TrackEntry entry) {
            if (entry.getAnimation().getName().equals(ATTACK_ANIM)) {
                checkAttack();
            }
        }
    };
}
