/*
 * Runs a boss that walks, hits the hero on contact, and every few seconds of live fighting leaps
 * at the hero. The super-attack timer ticks in onUpdate only while both fighters live and the boss
 * is not mid-leap. When the timer finishes, prepareSuperAttack plays the attack animation. That
 * animation's EVE1 event launches the jump and sets IN_SUPER_ATTACK_STATE, and its EVE2 event
 * lands it: overlap damage, camera shake, then startMove returns state to 0 so the timer runs
 * again.
 */
package com.bradario.dungeon.dungeon.behaviors.bosses;

import com.badlogic.gdx.math.MathUtils;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Event;

import com.bradario.dungeon.dungeon.behaviors.CameraFollow;
import com.bradario.dungeon.dungeon.behaviors.SimpleBossBehavior;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.ext.DarkTimer;
import com.bradario.dungeon.physics.Physics;
import com.bradario.dungeon.test.model.MonsterModel;

public class DollarmanBehavior extends SimpleBossBehavior {
    public static final String TAG = "DollarmanBehavior";

    /**
     * State value marking the leap; while it is set, onUpdate skips common attacks and pauses the
     * super-attack timer.
     */
    protected final static int IN_SUPER_ATTACK_STATE = 10;
    protected static float LOW_HP_PERCENT = 0.3f;
    protected static String LOW_HP_WALK_ANIMATION = "finish_him";
    protected static String JUMPING_EVENT_NAME = "EVE1";
    protected static String LANDING_EVENT_NAME = "EVE2";
    protected static float MIX_TIME = 0.2f;
    /**
     * Factor passed to scale on the normal computed damage for a landing hit.
     */
    protected static float SUPER_ATTACK_DAMAGE_PERCENT_IN_HUNDREDS = 3;

    private final static float LANDING_SHAKE_DURATION = 500;
    private final static float LANDING_SHAKE_INTENSITY = 50;

    private DarkTimer superAttackTimer;

    public DollarmanBehavior(MonsterModel m) {
        super(m);
        // Built with 5 as its length; finishing it starts the leap animation rather than the jump
        // itself.
        superAttackTimer = new DarkTimer(5, new DarkTimer.TimerListener() {
            @Override
            public void onFinish() {
                prepareSuperAttack();
            }
        });
    }

    @Override
    public void onUpdate(float delta) {
        updateHealthBarPosition();
        updateHeroTarget(delta);

        if (!heroBehavior.isDie() && !isDie()) {
            if(state != IN_SUPER_ATTACK_STATE) {
                checkCommonAttack(delta);

                superAttackTimer.update(delta);
            }
        }


        // Runs even when either side is dead, so state handling continues after the fight stops.
        updateStates(delta);
    }

    @Override
    public void onStart() {
        super.onStart();
        setUpMix();
    }

    private void checkSuperAttackDamage() {
        if (overlapsHero()) {
            heroBehavior.damage(monsterModel.calcDamage().scale(SUPER_ATTACK_DAMAGE_PERCENT_IN_HUNDREDS));
        }
    }

    @Override
    protected void onAnimationEvent(Event event) {
        String eventName = event.getData().getName();
        if (eventName.equals(JUMPING_EVENT_NAME)) {
            startSuperAttack();
        } else if (eventName.equals(LANDING_EVENT_NAME)) {
            onLanding();
        }
    }

    private void jumpToHero() {
        float dt = Engine.instance.getDeltaWithTimeScale();
        // Gravity per frame squared, matching t below, which counts frames rather than seconds.
        float g = Engine.GRAVITY.y * dt * dt;

        /**Select velocity*/
        float velo = -30 * dirToHeroX;

        /**Count jump time to hero*/
        float t = (hero.position.x - go.position.x) * Physics.WORLD_TO_BOX / (velo * dt);
        // t is the horizontal gap in Box2D units divided by the step taken per frame, so it counts
        // frames of flight. The vertical start speed that brings a body back to its start height
        // under gravity after t+1 frames is -g*(t+1)/2 per frame, which the halving here and the
        // 1/dt below turn into a velocity. For example, t = 29 gives xDamp = -15g.
        float xDamp = -g * (t + 1);

        xDamp *= 0.5f;

        tmp.set(velo, xDamp * 1 / dt);

        movingJumping.push(tmp);
        // Sets the attack animation's speed so its length fits the flight time: a 1.2 s animation
        // over a 0.8 s flight gives 1.5, and results are clamped to 1..2.
        float a = ragdoll.getActor().getAnimation(ATTACK_ANIM).getDuration();
        float animSpeed = a / (t * dt);
        animSpeed = MathUtils.clamp(animSpeed, 1, 2);
        animationState.setTimeScale(animSpeed);
    }

    /** Animation callback*/
    private void startSuperAttack() {
        state = IN_SUPER_ATTACK_STATE;
        jumpToHero();
    }

    /**
     * Sets 0.2 s crossfades for the listed pairs of walk, attack and low-HP walk; onStart calls it
     * after the base setup.
     */
    protected void setUpMix() {
        AnimationStateData data = ragdoll.getActor().getAnimationState().getData();
        data.setMix("walk", ATTACK_ANIM, MIX_TIME);
        data.setMix("walk", LOW_HP_WALK_ANIMATION, MIX_TIME);

        data.setMix(ATTACK_ANIM, "walk", MIX_TIME);
        data.setMix(ATTACK_ANIM, LOW_HP_WALK_ANIMATION, MIX_TIME);

        data.setMix(LOW_HP_WALK_ANIMATION, ATTACK_ANIM, MIX_TIME);
    }

    /** Animation callback*/
    private void onLanding() {
        checkSuperAttackDamage();
        // Undoes the speed-up set in jumpToHero.
        animationState.setTimeScale(1);
        CameraFollow.getInstance().shake(LANDING_SHAKE_INTENSITY, LANDING_SHAKE_DURATION);
        startMove();
    }

    /** callback*/
    private void prepareSuperAttack() {
        ragdoll.playAnimation(ATTACK_ANIM, false);
    }


    /** Attack*/
    @Override
    protected void startAttack() {
        // Clears any leap state before the contact hit.
        state = 0;
        heroBehavior.damage(monsterModel.calcDamage());
    }
    /**
     * Custom run animation cuz this boss have 2 movement options in 1 state
     */
    @Override
    protected void startMove(){
        String anim ;
        // Health fraction: 25 of 100 HP gives 0.25, which is under 0.3, so the low-HP walk is
        // chosen.
        float p = monsterModel.getCurrentHp() / monsterModel.getMaxHp();
        if(p < LOW_HP_PERCENT)
            anim = LOW_HP_WALK_ANIMATION;
        else
            anim = "walk";
        // Skipping a replay keeps an already looping walk from restarting on every call.
        if(!ragdoll.isPlayingAnimation(anim))
        ragdoll.playAnimation(anim, true);
        state = 0;
    }
}
