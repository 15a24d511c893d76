/*
 * Runs a boss as a state machine of walking, grabbing, burrowing for a vortex attack and jumping
 * back out. Each frame updateStates does per-frame work for walking, vortex and jump-out, while
 * grab and jump-in move on only through Spine animation events and completions. While walking, a
 * five-second timer starts the jump-in. When jump_in completes, the vortex starts, and a second
 * five-second timer ends it with jump_out, whose completion returns to walking. A grab attaches a
 * draining behavior to the hero, which grinder events start and stop and the throw event replaces
 * with a throw behavior. The boss takes damage only while walking or grabbing.
 */
package com.bradario.dungeon.dungeon.behaviors.bosses.revaginademon;

import com.badlogic.gdx.math.MathUtils;
import com.bradario.dungeon.common.DarkLimit;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.dungeon.behaviors.MovingJumping;
import com.bradario.dungeon.dungeon.behaviors.SimpleBossBehavior;
import com.bradario.dungeon.dungeon.model.DungeonBuilder;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.ext.DarkTimer;
import com.bradario.dungeon.ext.SpineSkeletonActor;
import com.bradario.dungeon.physics.SpineRagdollPart;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.Damage;
import com.bradario.dungeon.test.model.MonsterModel;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.SkeletonData;

public class RevaginaDemonBehavior extends SimpleBossBehavior {
    public static final String TAG = "RevaginaDemonBehavior";
    private static final int WALK = 20;
    private static final int GRAB = 21;
    private static final int VORTEX = 22;
    private static final int JUMP_IN = 23;
    private static final int JUMP_OUT = 24;
    private static final String GRAB_ATTACK_ANIMATION = "attack1";
    private static final String VORTEX_ATTACK_ANIMATION = "attack2";
    private static final String DIGGING_DRILL_ANIMATION = "drill";
    private static final String DIGGING_SHOVEL_ANIMATION = "shovel";
    private static final String DIGGING_EFFECT_NAME = AssetPath.FX + "digging";
    private static final String JUMP_IN_ANIMATION = "jump_in";
    private static final String JUMP_OUT_ANIMATION = "jump_out";
    private static final String BODY_SLOT_NAME = "body";
    private static final String GRAB_SLOT_NAME = "rthumb1";
    private static final String CAP_SLOT_NAME = "cap";
    private static final String THROW_EVENT = "throw";
    private static final String VORTEX_IN_EVENT = "vortex_in";
    private static final String MOVE_EVENT = "move";
    private static final String STOP_EVENT = "stop";
    private static final String GRINDER_START_EVENT = "grinder_start";
    private static final String GRINDER_END_EVENT = "grinder_end";
    private static final float START_JUMP_IN_TIMER = 5f, END_VORTEX_TIMER = 5f, VORTEX_EFFECT_TIMER = 0.1f;
    private static final float BOSS_THROW_FORCE = 1000f;
    private static final float THROW_WALL_DAMAGE_SCALE = 2f;
    private static final float DAMAGE_LIMIT_TIMEOUT = 1f;
    private static final float GRAB_VAMPIRE_PERCENT = 0.2f;
    private static final float BITE_COUNT = 5f;
    private static final float UPDATE_HERO_POSITION_TIMER = 1f;
    private int state = WALK;
    private String curentVortexEffect = DIGGING_DRILL_ANIMATION;
    /**
     * Ticks only while walking with the hero outside the grab slot (see onWalk). On expiry it
     * resets itself and starts the burrow.
     */
    private DarkTimer startJumpInVortexTimer = new DarkTimer(START_JUMP_IN_TIMER, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            startJumpInVortexTimer.reset();
            startJumpInVortex();
        }
    });
    /**
     * Ticked only in the vortex state, where it spawns a digging effect at a random x across the
     * boss's width on its bottom edge. For example, position.x 500 and size.x 200 give an x
     * between 400 and 600.
     */
    private DarkTimer vortexEffectTimer = new DarkTimer(VORTEX_EFFECT_TIMER, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            String effectName = RevaginaDemonBehavior.this.curentVortexEffect;
            float x = RevaginaDemonBehavior.this.go.position.x + MathUtils.random(-RevaginaDemonBehavior.this.go.size.x / 2, RevaginaDemonBehavior.this.go.size.x / 2);
            float y = RevaginaDemonBehavior.this.go.position.y - RevaginaDemonBehavior.this.go.size.y / 2;
            createDiggingEffect(effectName, x, y);
        }
    });
    /**
     * Ticked only in the vortex state. After five seconds it resets itself and starts the
     * jump-out, which ends the vortex.
     */
    private DarkTimer endVortexTimer = new DarkTimer(END_VORTEX_TIMER, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            endVortexTimer.reset();
            startJumpOutVortex();
        }
    });
    /**
     * Horizontal sign of the vortex movement. startVortexAttack sets it, and onVortex flips it
     * near the arena edges.
     */
    private float vortexDir = 1f;
    /**
     * Set to true and false by the walk animation's move and stop events, so walking toward the
     * hero only happens during part of the walk cycle.
     */
    private boolean canMove = true;
    /**
     * Время работы вампира
     */
    private float vampireTime = 0f;
    /**
     * Holds the vampire behavior that startGrab last attached to the hero. Grinder animation
     * events are forwarded to it.
     */
    private RevaginaDemonGrabVampire grabVampire = null;

    public RevaginaDemonBehavior(MonsterModel model) {
        super(model);
    }

    @Override
    protected void updateStates(float delta) {
        // GRAB and JUMP_IN have no per-frame work here; they only leave their state when
        // onAnimationComplete sees their animation finish.
        switch (state) {
            case VORTEX:
                onVortex(delta);
                break;
            case WALK:
                onWalk(delta);
                break;
            case JUMP_OUT:
                onJumpOutVortex(delta);
                break;
            case 3:
                updateDieTimers(delta);
                break;
            //others states are managed by the spine core
        }
    }

    private void onVortex(float delta) {
        // Bounces the boss between x 50 and width minus 50. With a width of 2000, a boss at x 1960
        // turns to -1.
        if (go.position.x < 50) vortexDir = 1f;
        if (go.position.x > DungeonBuilder.getWidth() - 50) vortexDir = -1f;
        movingJumping.move(monsterModel.getMoveSpeed() * vortexDir);
        // Touching the cap slot damages the hero only when no RevaginaDemonDamageLimit is
        // attached. Adding one first keeps the hit from repeating every frame while it stays on
        // the hero.
        if (checkHeroCollisionWithBossSlot(CAP_SLOT_NAME)) {
            if (hero.getBehavior(RevaginaDemonDamageLimit.class) == null) {
                hero.addBehavior(new RevaginaDemonDamageLimit(DAMAGE_LIMIT_TIMEOUT));
                heroBehavior.damage(monsterModel.calcDamage());
            }
        }
        vortexEffectTimer.update(delta);
        endVortexTimer.update(delta);
        DarkLimit allowScale = new DarkLimit(5, 15);
        float heroDeltaX = go.position.x - hero.position.x;
        // Pull strength falls linearly with distance and is clamped to 5..15, pointing toward the
        // boss. A distance of 600 gives 15*(1-0.4)=9, while 1800 gives -3, which is clamped up to
        // 5. A distance of 0 gives signum 0, so there is no pull.
        float scale = allowScale.max * (1f - Math.abs(heroDeltaX) / 1500f);
        float dx = MathUtils.clamp(scale, allowScale.min, allowScale.max) * Math.signum(heroDeltaX);
        // pulls the hero towards the boss
        MovingJumping heroMoving = heroBehavior.movingJumping;
        // Adds to the hero's current move value instead of replacing it, so the hero's own input
        // still counts against the pull.
        heroMoving.move(heroMoving.getMoveValue() + dx);
    }

    private void onWalk(float delta) {
        updateHeroTarget(delta);
        if (canMove)
            moveToHero();

        // The grab is checked first, so a grab stops the jump-in countdown from advancing that
        // frame.
        if (checkHeroCollisionWithBossSlot(GRAB_SLOT_NAME)) {
            startGrab();
        } else startJumpInVortexTimer.update(delta);
    }

    private void onJumpOutVortex(float delta) {
        // Uses the whole body slot rather than the thumb, so any contact with the rising boss
        // grabs the hero.
        if (checkHeroCollisionWithBossSlot(BODY_SLOT_NAME)) {
            startGrab();
        }
        heroBehavior.movingJumping.setMoveScale(1f);
    }

    @Override
    protected void onMonsterDie(boolean silent) {
        super.onMonsterDie(silent);
        // Removing the vampire gives the hero its controls back if the boss dies mid-grab. The
        // drill loop is stopped in case death comes while burrowed.
        hero.removeBehavior(RevaginaDemonGrabVampire.class);
        SoundManager.ins().stopLoopSound(AssetPath.DRILL);
    }

    @Override
    public void onStart() {
        super.onStart();
        movingJumping.setCanPush(false);
        startWalk();
        //Init vampire
        SkeletonData skeletonData = ragdoll.getActor().skeleton.getData();
        // The drain duration is the gap between the two grinder events' float values in the
        // skeleton data. For example, 0.5 and 2.5 give 2 seconds. Both events must exist, because
        // Spine's findEvent returns null for unknown names.
        vampireTime = skeletonData.findEvent(GRINDER_END_EVENT).getFloat() - skeletonData.findEvent(GRINDER_START_EVENT).getFloat();
        updateHeroPositionTimer.setMaxTimerValue(UPDATE_HERO_POSITION_TIMER);
    }

    @Override
    public void onUpdate(float delta) {
        if (isHeroAlive() && isBossAlive()) {
            updateStates(delta);
        }

    }

    @Override
    protected void onAnimationEvent(Event event) {
        DarkUtils.log("Demon onAnimationEvent: " + event.getData().getName());
        String eventName = event.getData().getName();
        // Names are matched with contains, and the first matching branch wins, so the order of
        // these checks matters.
        if (eventName.contains(THROW_EVENT)) {
            onThrowEvent();
        } else if (eventName.contains(MOVE_EVENT)) {
            canMove = true;
        } else if (eventName.contains(STOP_EVENT)) {
            canMove = false;
            SoundManager.ins().playSound(AssetPath.FOOTSTEP);
        } else if (eventName.contains(VORTEX_IN_EVENT)) {
            String effectName = curentVortexEffect;
            float x = go.position.x - go.size.x / 4;
            float y = go.position.y - go.size.y / 2;
            createDiggingEffect(effectName, x, y);
        } else if (eventName.contains(GRINDER_START_EVENT)) {
            // The null check covers grinder events that fire before any grab has happened.
            if (grabVampire != null) grabVampire.startVampire(GRAB_VAMPIRE_PERCENT, vampireTime, BITE_COUNT);
        } else if (eventName.contains(GRINDER_END_EVENT)) {
            if (grabVampire != null) grabVampire.endVampire();
        }

    }

    @Override
    protected void onAnimationComplete(AnimationState.TrackEntry entry) {
        String animationName = entry.getAnimation().getName();
        // Both jump_out and the grab attack return to walking. The death animation's completion
        // removes the boss object.
        if (animationName.equals(JUMP_IN_ANIMATION)) startVortexAttack();
        else if (animationName.equals(JUMP_OUT_ANIMATION)) startWalk();
        else if (animationName.equals(GRAB_ATTACK_ANIMATION)) startWalk();
        else if (animationName.equals("death")) go.remove();
    }

    private void startGrab() {
        // A hero in god mode is not grabbed, so the state stays WALK and the check repeats next
        // frame.
        if (heroBehavior.isGod()) return;
        DarkUtils.log("startGrab");
        state = GRAB;
        SpineRagdollPart slot = ragdoll.findPartWithSlotName(GRAB_SLOT_NAME);
        // The vampire keeps the hero pinned to the thumb slot's ragdoll part until the throw event
        // removes it.
        grabVampire = hero.addBehavior(new RevaginaDemonGrabVampire(slot, go));
        ragdoll.playAnimation(GRAB_ATTACK_ANIMATION, false);
        SoundManager.ins().playSound(AssetPath.GRAB);
    }

    private void startVortexAttack() {
        DarkUtils.log("startVortexAttack");
        state = VORTEX;
        ragdoll.playAnimation(VORTEX_ATTACK_ANIMATION, true);
        // The vortex first moves away from the hero, opposite the inherited dirToHeroX.
        vortexDir = -Math.signum(dirToHeroX);
        // The vortex uses shovel effects, while jumping in and out use the drill effect.
        curentVortexEffect = DIGGING_SHOVEL_ANIMATION;
    }

    private void startJumpInVortex() {
        DarkUtils.log("startJumpInVortex");
        state = JUMP_IN;
        ragdoll.playAnimation(JUMP_IN_ANIMATION, false);
        curentVortexEffect = DIGGING_DRILL_ANIMATION;
        // The drill loop starts here. It is stopped by the jump-out or by the boss's death.
        SoundManager.ins().playSound(AssetPath.DRILL, true);
    }

    private void startJumpOutVortex() {
        DarkUtils.log("startJumpOutVortex");
        state = JUMP_OUT;
        ragdoll.playAnimation(JUMP_OUT_ANIMATION, false);
        curentVortexEffect = DIGGING_DRILL_ANIMATION;
        float x = go.position.x - go.size.x / 4;
        float y = go.position.y - go.size.y / 2;
        createDiggingEffect(curentVortexEffect, x, y);
        SoundManager.ins().stopLoopSound(AssetPath.DRILL);
    }

    private void startWalk() {
        DarkUtils.log("startWalk");
        state = WALK;
        // Skips restarting the walk loop if it is already playing, so the cycle is not reset.
        if (!ragdoll.isPlayingAnimation("walk"))
            ragdoll.playAnimation("walk", true);
        canMove = true;
    }

    private boolean canReceiveDamage() {
        // While burrowing or jumping, incoming damage is ignored entirely.
        return state == WALK || state == GRAB;
    }

    @Override
    public void damage(Damage damage, SpineRagdollPart ragdollPart, float scaleY, byte numberCollision) {
        if (canReceiveDamage())
            super.damage(damage, ragdollPart, scaleY, numberCollision);
    }

    private void onThrowEvent() {
        // The boss faces the wider side of the arena and throws the hero that way. With a width of
        // 2000, a boss at x 600 flips and throws to the right (+1).
        ragdoll.setFlipX(go.position.x < DungeonBuilder.getWidth() / 2f);
        // The vampire is detached before the throw is added, so the hero stops following the slot
        // before it is pushed. Wall damage is the monster's damage doubled.
        hero.removeBehavior(RevaginaDemonGrabVampire.class);
        hero.addBehavior(new RevaginaDemonThrow(ragdoll.getFlipX() ? 1f : -1f, BOSS_THROW_FORCE, monsterModel.calcDamage().scale(THROW_WALL_DAMAGE_SCALE).getValue()));
        SoundManager.ins().playSound(AssetPath.THROW);
    }

    private SpineSkeletonActor createDiggingEffect(String name, float x, float y) {
        // Each effect is a one-shot actor: stale listeners are cleared, and it removes itself from
        // the stage when its animation completes.
        SpineSkeletonActor digActor = SpineSkeletonActor.create(DIGGING_EFFECT_NAME);
        digActor.setPosition(x, y);
        digActor.playAnimation(name, false);
        digActor.getAnimationState().clearListeners();
        digActor.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                digActor.remove();
            }
        });
        Engine.instance.gameStage.addActor(digActor);
        return digActor;
    }

    @Override
    protected void startMove() {

    }

    private boolean checkHeroCollisionWithBossSlot(String slot) {
        return ragdoll.checkSlotCollisionWithRect(slot, hero.getRectangle());
    }


}
