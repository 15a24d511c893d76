/*
 * Boss AI that cycles between normal walking with common attacks and a timed super attack. Outside
 * both special states, prepareToSuperAttackStartTimer counts down. When it fires, the bee loops
 * preparing, and superAttackStartTimer then starts a random looping horns or sting attack. During
 * the super attack the bee chases the hero at double speed and damages on overlap, gated by the
 * inherited canAttack cooldown. superAttackStopTimer ends it through startMove, which resets state
 * to 0.
 */
package com.bradario.dungeon.dungeon.behaviors.bosses;

import com.esotericsoftware.spine.AnimationStateData;

import com.bradario.dungeon.dungeon.behaviors.SimpleBossBehavior;
import com.bradario.dungeon.ext.DarkTimer;
import com.bradario.dungeon.test.model.MonsterModel;

import com.badlogic.gdx.math.MathUtils;

public class DemonBeeBehavior extends SimpleBossBehavior {
    public static final String TAG = "DemonBeeBehavior";
    /**
     * State values distinct from the 0 that startMove sets; onUpdate chooses which timers to
     * advance from them.
     */
    protected static final int PREPARING_TO_SUPER_ATTACK_STATE = 10;
    protected static final int IN_SUPER_ATTACK_STATE = 11;
    protected static float MIX_TIME = 0.2f;
    protected static float LOW_HP_PERCENT = 0.3f;
    // Attacks (start, stop)
    protected static float PREPARE_TO_SUPER_ATTACK_TIME = 5f;
    protected static float PREPARE_TO_SUPER_ATTACK_TIME_LOW_HP = 2f;
    protected static float SUPER_ATTACK_START_TIME = 2f;
    protected static float SUPER_ATTACK_STOP_TIME = 5f;
    // Attacks (speed).
    protected static float SUPER_ATTACK_SPEED_PERCENT_IN_HUNDREDS = 2f;
    // Attacks (damage)
    protected static float SUPER_ATTACK_DAMAGE_PERCENT_IN_HUNDREDS = 3f;
    static String ATTACK_HORNS_ANIM = "attack_horns";
    static String ATTACK_STING_ANIM = "attack_sting";
    static String FINISH_HIM_ANIM = "finish_him";
    static String PREPARING_ANIM = "preparing";
    DarkTimer prepareToSuperAttackStartTimer = new DarkTimer(PREPARE_TO_SUPER_ATTACK_TIME, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            prepareToSuperAttack();
        }
    });
    DarkTimer superAttackStartTimer = new DarkTimer(SUPER_ATTACK_START_TIME, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            startSuperAttack();
        }
    });
    DarkTimer superAttackStopTimer = new DarkTimer(SUPER_ATTACK_STOP_TIME, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            startMove();
        }
    });

    public DemonBeeBehavior(MonsterModel monsterModel) {
        super(monsterModel);
    }

    private void checkSuperAttackDamage(float deltaTime) {
        if (overlapsHero() && canAttack) {
            updateHeroPositionTimer.finish();
            heroBehavior.damage(monsterModel.calcDamage().scale(SUPER_ATTACK_DAMAGE_PERCENT_IN_HUNDREDS));
            // Clearing canAttack blocks further hits. The inherited canAttackTimer is advanced
            // below only while canAttack is false.
            canAttack = false;
        }

        if (!canAttack) {
            canAttackTimer.update(deltaTime);
        }
    }

    private String getRandomSuperAttackAnimation() {
        return MathUtils.randomBoolean() ? ATTACK_HORNS_ANIM : ATTACK_STING_ANIM;
    }

    private boolean isLowHp() {
        // True when current health is below 30% of max health.
        return monsterModel.getCurrentHp() / monsterModel.getMaxHp() < LOW_HP_PERCENT;
    }

    private void moveToHeroSuperAttack(float speedPercent) {
        float desiredDeltaX = monsterModel.getMoveSpeed() * speedPercent * -dirToHeroX;
        // Same clamp as a normal chase. At moveSpeed 10 the desired step is 20; if only 12 remain,
        // the step becomes -dstToHeroX.
        float deltaX = Math.abs(desiredDeltaX) < dstToHeroAbsX ? desiredDeltaX : -dstToHeroX;

        movingJumping.move(deltaX);
    }

    private void prepareToSuperAttack() {
        state = PREPARING_TO_SUPER_ATTACK_STATE;
        ragdoll.playAnimation(PREPARING_ANIM, true);
        // Sets the wait for the timer's next countdown: 2 seconds under 30% health, otherwise 5.
        prepareToSuperAttackStartTimer.setMaxTimerValue(isLowHp() ? PREPARE_TO_SUPER_ATTACK_TIME_LOW_HP : PREPARE_TO_SUPER_ATTACK_TIME);
    }

    private void startSuperAttack() {
        state = IN_SUPER_ATTACK_STATE;
        ragdoll.playAnimation(getRandomSuperAttackAnimation(), true);
    }

    @Override
    public void onStart() {
        super.onStart();
        setUpMix();
    }

    @Override
    public void onUpdate(float deltaTime) {
        updateHealthBarPosition();
        updateHeroTarget(deltaTime);

        // Common attacks and the prepare countdown run only while both sides are alive and the bee
        // is outside the super attack states.
        if (!heroBehavior.isDie() && !isDie()) {
            if (state != PREPARING_TO_SUPER_ATTACK_STATE && state != IN_SUPER_ATTACK_STATE) {
                checkCommonAttack(deltaTime);
                prepareToSuperAttackStartTimer.update(deltaTime);
            }
        }

        updateStates(deltaTime);

        // These timers and the chase do not depend on the alive check above.
        if (state == PREPARING_TO_SUPER_ATTACK_STATE) {
            superAttackStartTimer.update(deltaTime);
        } else if (state == IN_SUPER_ATTACK_STATE) {
            moveToHeroSuperAttack(SUPER_ATTACK_SPEED_PERCENT_IN_HUNDREDS);
            checkSuperAttackDamage(deltaTime);
            superAttackStopTimer.update(deltaTime);
        }
    }

    protected void setUpMix() {
        AnimationStateData animationStateData = ragdoll.getActor().getAnimationState().getData();

        animationStateData.setMix("walk", PREPARING_ANIM, MIX_TIME);
        animationStateData.setMix(PREPARING_ANIM, ATTACK_HORNS_ANIM, MIX_TIME);
        animationStateData.setMix(PREPARING_ANIM, ATTACK_STING_ANIM, MIX_TIME);

        animationStateData.setMix(ATTACK_HORNS_ANIM, "walk", MIX_TIME);
        animationStateData.setMix(ATTACK_STING_ANIM, "walk", MIX_TIME);

        animationStateData.setMix(FINISH_HIM_ANIM, PREPARING_ANIM, MIX_TIME);
        animationStateData.setMix(ATTACK_HORNS_ANIM, FINISH_HIM_ANIM, MIX_TIME);
        animationStateData.setMix(ATTACK_STING_ANIM, FINISH_HIM_ANIM, MIX_TIME);
        // Self-mixes cover replaying the same attack animation over itself.
        animationStateData.setMix(ATTACK_STING_ANIM, ATTACK_STING_ANIM, MIX_TIME);
        animationStateData.setMix(ATTACK_HORNS_ANIM, ATTACK_HORNS_ANIM, MIX_TIME);
    }

    @Override
    protected void startMove() {
        String animationName = isLowHp() ? FINISH_HIM_ANIM : "walk";

        // Leaving a running loop alone keeps it from restarting on every call.
        if (!ragdoll.isPlayingAnimation(animationName)) {
            ragdoll.playAnimation(animationName, true);
        }
        state = 0;
    }
}
