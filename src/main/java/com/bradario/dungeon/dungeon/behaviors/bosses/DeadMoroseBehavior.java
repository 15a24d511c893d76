/*
 * Boss AI with a knockback common attack and a roll attack. The roll fires from rollAttackTimer,
 * which advances only while alive and outside state 1, and it either summons monsters or jumps at
 * the hero. The summon path plays attack1, drops 5 to 8 snowballs, then loops prepare in
 * LAUGH_STATE until two loop completions return the boss to walking. The jump path loops prepare
 * in JUMP_STATE; the first completion launches a physics jump with attack3, and that animation's
 * completion is treated as the landing. laughCount is shared by both paths.
 */
package com.bradario.dungeon.dungeon.behaviors.bosses;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;

import com.bradario.dungeon.dungeon.GOFactory;
import com.bradario.dungeon.dungeon.behaviors.CameraFollow;
import com.bradario.dungeon.dungeon.behaviors.SimpleBossBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.BodyBehavior;
import com.bradario.dungeon.dungeon.model.DungeonBuilder;
import com.bradario.dungeon.dungeon.model.DungeonData;
import com.bradario.dungeon.ext.DarkTimer;
import com.bradario.dungeon.physics.PhysicTrajectoryCalculator;
import com.bradario.dungeon.physics.Trajectory;
import com.bradario.dungeon.test.model.MonsterModel;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

/**
 * The AI behavior of the Dead Morose boss.
 * <li> Common attack
 * <li> Roll attack (Summon or Jump).
 */
public class DeadMoroseBehavior extends SimpleBossBehavior {
    public static final String TAG = "DeadMoroseBehavior";
    private static final float LANDING_SHAKE_INTENSITY = 50;
    private static final float LANDING_SHAKE_DURATION = 500;

    private static final int SUMMON_LAUGH_MAX_COUNT = 2;
    private static final int JUMP_LAUGH_MAX_COUNT = 1;
    protected static float MIX_TIME = 0.2f;
    static String SUMMON_ANIM = "attack1";
    static String JUMP_ANIM = "attack3";
    static String PREPARE_ANIM = "prepare";
    private static float CAN_ATTACK_TIMER_VALUE = 5;
    private static float COMMON_ATTACK_DAMAGE_PERCENT = 2.5f;
    private static float JUMP_ATTACK_DAMAGE_PERCENT = 2.5f;
    private static float ROLL_TIME = 10;
    private static final int SUMMON_STATE = 11;
    private static final int LAUGH_STATE = 12;
    private static final int JUMP_STATE = 13;
    private static String MONSTER_ID_FOR_SUMMON = "snowball";
    private static GridPoint2 summonLimits = new GridPoint2(5, 8);
    private static float JUMP_SPEED_X = -30;
    private static float MIN_JUMP_VEL_Y = 0.5f;
    private static float PUSH_FORCE = 50f;

    {
        // Instance initializers run after the superclass constructor, so this replaces the
        // inherited ATTACK_ANIM for this boss.
        ATTACK_ANIM = "attack2";
    }

    private int laughCount = 0;
    private Trajectory trajectory;
    private DarkTimer rollAttackTimer = new DarkTimer(ROLL_TIME, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            startRoll();
        }
    });
    private Vector2 pushVec = new Vector2();

    public DeadMoroseBehavior(MonsterModel model) {
        super(model);
        resetCanAttackTimer();
    }

    private void checkJumpAfterPrepare() {
        if (state == JUMP_STATE) {
            laughCount++;
            // With a limit of 1, the first prepare loop completion already launches the jump. The
            // counter is cleared so the next roll starts from zero.
            if (laughCount >= JUMP_LAUGH_MAX_COUNT) {
                laughCount = 0;
                jumpToHero();
                ragdoll.playAnimation(JUMP_ANIM, false);
            }
        }
    }

    private void checkLaughCount() {
        if (state == LAUGH_STATE) {
            laughCount++;
            if (laughCount >= SUMMON_LAUGH_MAX_COUNT) {
                laughCount = 0;
                // Restarts the 5-second common attack cooldown before walking resumes.
                resetCanAttackTimer();
                startMove();
            }
        }
    }

    private void jumpToHero() {
        trajectory = PhysicTrajectoryCalculator.calculateTrajectory(go, hero,
                JUMP_SPEED_X, MIN_JUMP_VEL_Y);
        movingJumping.push(trajectory.velosity);
        // Fits the jump animation to the flight, because its completion triggers the landing.
        // Example: a 1.2 s animation over a 0.8 s flight plays at 1.5x. A longer flight keeps 1x,
        // and a very short one is capped at 2x.
        float scale = MathUtils.clamp(ragdoll.getActor().getAnimation(JUMP_ANIM).getDuration() / trajectory.time, 1f, 2f);

        animationState.setTimeScale(scale);
    }

    private void onLandingAfterJump() {
        // Landing damage applies only if the bodies overlap at the moment attack3 completes.
        if (overlapsHero()) {
            heroBehavior.damage(monsterModel.calcDamage().scale(JUMP_ATTACK_DAMAGE_PERCENT));
        }

        resetCanAttackTimer();
        // Restore the normal animation speed changed for the jump.
        animationState.setTimeScale(1f);
        CameraFollow.getInstance().shake(LANDING_SHAKE_INTENSITY, LANDING_SHAKE_DURATION);
        startMove();
    }

    private void resetCanAttackTimer() {
        canAttackTimer.setMaxTimerValue(CAN_ATTACK_TIMER_VALUE);
        canAttackTimer.reset();
    }

    private void startLaughAfterSummon() {
        ragdoll.playAnimation(PREPARE_ANIM, true);
        state = LAUGH_STATE;
    }

    @Override
    protected void onAnimationComplete(AnimationState.TrackEntry event) {
        // Dispatches on the name of the finished animation. A looped animation reports completion
        // on every loop, and the laugh and jump counters rely on that.
        String animationName = event.getAnimation().getName();
        if (animationName.equals(ATTACK_ANIM)) {
            startMove();
        } else if (animationName.equals("death")) {
            go.remove();
        } else if (animationName.equals(SUMMON_ANIM)) {
            startLaughAfterSummon();
        } else if (animationName.equals(PREPARE_ANIM)) {
            // Both checks run, and the state guard in each decides which one counts.
            checkLaughCount();
            checkJumpAfterPrepare();
        } else if (animationName.equals(JUMP_ANIM)) {
            onLandingAfterJump();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        setUpMix();
    }

    @Override
    public void onUpdate(float deltaTime) {
        updateHeroTarget(deltaTime);
        updateStates(deltaTime);

        if (isBossAlive()) {
            // Do not attack with common attack, if Boss is preparing to summon monsters or jump.
            if (state != SUMMON_STATE && state != JUMP_STATE && state != LAUGH_STATE) {
                checkCommonAttack(deltaTime);
            }

            // State 1 is the common attack set by startAttack, so the roll countdown pauses during
            // it.
            if (state != 1) {
                rollAttackTimer.update(deltaTime);
            }
        }
    }

    protected void setUpMix() {
        AnimationStateData animationStateData = ragdoll.getActor().getAnimationState().getData();

        animationStateData.setMix("walk", SUMMON_ANIM, MIX_TIME);
        animationStateData.setMix("walk", ATTACK_ANIM, MIX_TIME);
        animationStateData.setMix("walk", PREPARE_ANIM, MIX_TIME);

        animationStateData.setMix(SUMMON_ANIM, PREPARE_ANIM, MIX_TIME);
        animationStateData.setMix(SUMMON_ANIM, "walk", MIX_TIME);

        animationStateData.setMix(ATTACK_ANIM, PREPARE_ANIM, MIX_TIME);
        animationStateData.setMix(ATTACK_ANIM, "walk", MIX_TIME);

        animationStateData.setMix(PREPARE_ANIM, SUMMON_ANIM, MIX_TIME);
        animationStateData.setMix(PREPARE_ANIM, ATTACK_ANIM, MIX_TIME);
        // The prepare-to-prepare entry covers replaying the looped prepare animation over itself.
        animationStateData.setMix(PREPARE_ANIM, PREPARE_ANIM, MIX_TIME);
    }

    @Override
    protected void startAttack() {
        state = 1;

        if (ragdoll.hasAnimation(ATTACK_ANIM)) {
            ragdoll.playAnimation(ATTACK_ANIM, false);
        } else {
            // Without the animation, no completion event would call startMove, so the state
            // returns to 0 here. The damage and push below still apply.
            state = 0;
        }

        heroBehavior.damage(monsterModel.calcDamage().scale(COMMON_ATTACK_DAMAGE_PERCENT));
        // The knockback direction is the hero's x offset from the boss with a fixed y of 50,
        // normalized and scaled to 50. A hero 50 units to the right gets about (35, 35); a hero
        // 500 to the right gets about (50, 5).
        heroBehavior.movingJumping.push(pushVec.set(hero.position.x - go.position.x, 50).nor().scl(PUSH_FORCE));
    }

    protected void startJump() {
        state = JUMP_STATE;
        ragdoll.playAnimation(PREPARE_ANIM, true);
    }

    protected void startRoll() {
        //randomly use summon or jump attack.
        if (MathUtils.randomBoolean()) {
            // Do not jump while overlapping the hero.
            if (overlapsHero()) {
                startSummon();
            } else {
                startJump();
            }
        } else {
            startSummon();
        }
    }

    protected void startSummon() {
        state = SUMMON_STATE;
        ragdoll.playAnimation(SUMMON_ANIM, false);
        summonMonsters();
    }

    protected void summonMonsters() {
        // MathUtils.random with ints includes both ends, so between 5 and 8 monsters are summoned.
        int summonCount = MathUtils.random(summonLimits.x, summonLimits.y);

        for (int i = 0; i < summonCount; i++) {
            // Each snowball is created for the current wave number and dropped from y 1500 at a
            // random x.
            GOFactory.createMonster(MONSTER_ID_FOR_SUMMON, DungeonData.INS.waveNumber)
                    .go.getBehavior(BodyBehavior.class)
                    .setWorldPosition(DungeonBuilder.randomX(), 1500);
        }
    }
}
