/*
 * Runs a walking melee monster as a per-frame state machine. onStart looks up the sibling
 * behaviors on the same game object and the hero, creates a health bar, and starts walking. Each
 * onUpdate then moves the bar, refreshes the offset to the hero, tries a contact attack and runs
 * the current state. Direction and facing come from that offset only every half second, or when a
 * walk or attack starts. damage() lowers hit points, pushes the monster and shows pop text. On
 * death it either plays a death animation or breaks the ragdoll, then timers or the animation's
 * end remove the object and the listener is told.
 */
package com.bradario.dungeon.dungeon.behaviors;

import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.AnimationState;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.common.Colors;
import com.bradario.dungeon.dungeon.GONames;
import com.bradario.dungeon.dungeon.behaviors.weapon.BodyBehavior;
import com.bradario.dungeon.engine.Behavior;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.ext.DarkTimer;
import com.bradario.dungeon.physics.SpineRagdollPart;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.BloodActor;
import com.bradario.dungeon.test.Damage;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.PopTextActor;
import com.bradario.dungeon.test.model.MonsterModel;
import com.bradario.dungeon.widgets.GameCharacterBar;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;

/**
 * Simple Ai Movement: move to hero , attack
 */
public class SimpleMonsterLogic extends Behavior {
    public static String TAG = SimpleMonsterLogic.class.getSimpleName();
    protected static final String HEADSHOT_TEXT = "HEADSHOT!";
    protected static final String DEATH_ANIM = "death";
    protected static float POP_TEXT_DELTA = 10;
    protected final String WALK_ANIM = "walk";
    protected String ATTACK_ANIM = "attack";
    public MovingJumping movingJumping;
    public RagdollBehavior ragdoll;
    public BodyBehavior bodyBehavior;
    public GameCharacterBar healthBar;
    public MonsterModel monsterModel;
    protected GameObject hero;
    protected SimpleHeroBehavior heroBehavior;
    protected AnimationState animationState;
    /**
     * Shared scratch vector that both calcPushForce and calcWorldDistanceToHero return, so a
     * caller must copy the result (as dstToHero.set does) before either is called again.
     */
    protected Vector2 tmp = new Vector2();
    // STATES
    protected static final int MOVE_STATE = 0;
    protected static final int ATTACK_STATE = 1;
    protected static final int DAMAGE_STATE = 2;
    protected static final int DIE_PHYSIC_STATE = 3;
    protected static final int DIE_ANIMATION_STATE = 4;
    protected int state = MOVE_STATE;
    /**
     * Hold 1000 until the first updateHeroPosition. dstToHeroX is monster x minus hero x, so a
     * positive value means the hero is to the left, and dirToHeroX is its sign.
     */
    protected float dstToHeroX = 1000;
    protected float dstToHeroAbsX = dstToHeroX;
    protected float dirToHeroX = dstToHeroX;
    protected Vector2 dstToHero = new Vector2();
    protected boolean canAttack = false;
    protected boolean canFlip = true;
    protected int monsterType = 0;
    /**
     * Ticked only in DIE_PHYSIC_STATE; when it finishes, the ragdoll bodies are reset if the
     * monster is on the ground.
     */
    protected DarkTimer removeOnlyPhysicTimer = new DarkTimer(2, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            if (movingJumping.onGround) {
                ragdoll.resetBodies();
            }
        }
    });
    /**
     * Ticked only in DIE_PHYSIC_STATE, so it removes the object 4 seconds into a physics death.
     */
    protected DarkTimer removeAllTimer = new DarkTimer(4, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            go.remove();
        }
    });
    /**
     * Ticked only while canAttack is false, including from spawn; its finish re-enables contact
     * attacks.
     */
    protected DarkTimer canAttackTimer = new DarkTimer(1, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            canAttack = true;
        }
    });
    /**
     * Ticked in updateHeroTarget. Its finish copies the latest offset into direction and facing,
     * flipping only if canFlip allows. finish() is also called directly to apply the offset at
     * once.
     */
    protected DarkTimer updateHeroPositionTimer = new DarkTimer(0.5f, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            updateHeroPosition(canFlip);
        }
    });
    private Listener listener;
    /**
     * Time scale goes back to 1 on every completion because playAttackAnimation may have changed
     * it.
     */
    protected AnimationState.AnimationStateAdapter animationStatelistener = new AnimationState.AnimationStateAdapter() {
        @Override
        public void complete (AnimationState.TrackEntry entry) {
            animationState.setTimeScale(1f);
            onAnimationComplete(entry);
        }

        @Override
        public void event (AnimationState.TrackEntry entry, Event event) {
            onAnimationEvent(event);
        }
    };
    /**
     * Set by freeze(); it lets damage() still land, halved, while the behavior is inactive.
     */
    protected boolean inFreeze = false;

    public SimpleMonsterLogic(MonsterModel monsterModel) {
        this.monsterModel = monsterModel;
    }

    /**
     * x is 5 in the sign of monster minus hero, so the push points away from the hero; y is a
     * random 5 to 10; both are scaled by k. Example: monster right of hero, k = 2 gives (10,
     * 10..20).
     */
    private Vector2 calcPushForce(float k) {
        float angle = Math.signum(calcWorldDistanceToHero().x);
        float val = MathUtils.random(5, 10);
        return tmp.set(5 * angle, val).scl(k);

    }

    /**
     * Shows the headshot text only for a killing head hit, otherwise the damage value. It is
     * placed at the part's mid-height, or the object's, with up to 10 units of random jitter on
     * each axis.
     */
    private void createPop(Damage dmg, boolean head, boolean isDie, SpineRagdollPart part) {
        float dx = MathUtils.random(-POP_TEXT_DELTA, POP_TEXT_DELTA);
        float dy = MathUtils.random(-POP_TEXT_DELTA, POP_TEXT_DELTA);

        CharSequence text = head && isDie ? HEADSHOT_TEXT : dmg.getValueCharSequence();
        if (part == null) {
            Color color = dmg.getColor();
            PopTextActor.create(text, color, go.position.x + dx, go.position.y + go.size.y / 2 + dy);
        } else {
            PopTextActor.create(text, dmg.getColor(), part.getWorldX() + dx, part.getWorldY() + part.attachment.getHeight() / 2 + dy);
        }
    }

    private void updateHealthBar() {
        healthBar.setValue(monsterModel.getCurrentHp(), monsterModel.getMaxHp());
    }

    public void addImpulse(SpineRagdollPart part, Vector2 worldVec) {
        ragdoll.addImpulse(part, worldVec);
    }

    protected Vector2 calcWorldDistanceToHero() {
        return tmp.set(go.position.x - hero.position.x, go.position.y - hero.position.y);
    }

    /**
     * On contact, when allowed, forces an immediate direction and facing refresh before attacking,
     * then blocks attacks until canAttackTimer finishes.
     */
    protected void checkCommonAttack(float dt) {
        if (overlapsHero() && canAttack) {
            updateHeroPositionTimer.finish();
            startAttack();
            canAttack = false;
        }

        if (!canAttack) {
            canAttackTimer.update(dt);
        }
    }

    protected void checkOnGroundAfterDamage() {
        if (movingJumping.onGround) {
            startMove();
        }
    }

    /**
     * pushAngle scales the push force, and a push happens only when the monster is on the ground
     * and pushAngle is positive.
     */
    public void damage(Damage damage, SpineRagdollPart part, float pushAngle, byte direction) {
        // Hits after death, or while inactive but not frozen, are ignored, so death handling runs once.
        if (isDie() || (!active && !inFreeze)) {
            return;
        }

        boolean isHeadHit = part != null && part.isHead;

        if (inFreeze) {
            // Halves the value on the caller's Damage object itself, so the pop text shows the
            // halved number too.
            damage.setValue(damage.getValue() / 2);
        }


        healthBar.toFront();
        ragdoll.getActor().toFront();
        // Only a walking monster enters DAMAGE_STATE, so an attack in progress is not interrupted;
        // it then waits in checkOnGroundAfterDamage until it lands.
        if (state == MOVE_STATE)
            state = DAMAGE_STATE;
        if (movingJumping.onGround && pushAngle > 0) {
            movingJumping.push(calcPushForce(pushAngle));
        }

        monsterModel.changeHp(-damage.getValue());
        updateHealthBar();
        // Checked after the hit points change, so the killing hit runs startDie and the listener
        // once, and the guard at the top drops any later hits.
        if (isDie()) {
            startDie();
            onMonsterDie(isHeadHit);
        }

        createPop(damage, isHeadHit, isDie(), part);
        if (monsterModel.hasBlood() && GameManager.getInstance().getShowBloodState()) {
            BloodActor.create(part == null ? go.position.x : part.getWorldX(), part == null ? go.position.y : part.getWorldY());
        }

        if (isHeadHit && isDie()) {
            SoundManager.ins().playSound(AssetPath.HEADSHOT);
        }

    }

    protected float distanceTo(float x, float y) {
        return Vector2.dst(go.position.x, go.position.y, x, y);
    }

    /**
     * Freezing monster. Common Ai activity is stopped. Also collision is deactivated
     */
    public void freeze(boolean isFreeze) {
        inFreeze = isFreeze;
        setActive(!isFreeze);
        bodyBehavior.setActive(!isFreeze);
        movingJumping.setActive(!isFreeze);
        ragdoll.getActor().turnOffAnimationUpdate(isFreeze);
    }

    public int getMonsterType() {
        return monsterType;
    }

    public boolean isDie() {
        return monsterModel.isDie();
    }

    public boolean isState(int state) {
        return this.state == state;
    }

    protected boolean lookToHero() {
        // Compares the hero's current side with the cached direction. Example: hero x 0, monster x
        // 50: left side gives 1, cached dir (50-0)/50 = 1, so it returns true.
        return (hero.position.x - go.position.x < 0 ? 1 : -1) == dirToHeroX;
    }

    public boolean monsterTypeIs(int type) {
        return monsterType == type;
    }

    protected void moveToHero() {
        // The step toward the hero is speed against dirToHeroX. If it would reach the cached
        // distance, the exact remaining offset is used instead. Example: dstToHeroX 30, speed 50
        // gives a step of -50, which is not shorter than 30, so it moves -30.
        float dstPos = -dirToHeroX * monsterModel.getMoveSpeed();
        movingJumping.move(Math.abs(dstPos) < dstToHeroAbsX ? dstPos : -dstToHeroX);
    }

    /**
     * The end of the attack animation returns to walking; the end of the death animation removes
     * the object.
     */
    protected void onAnimationComplete(AnimationState.TrackEntry trackEntry) {
        if (trackEntry.getAnimation().getName().equals("attack")) {
            startMove();
        } else if (trackEntry.getAnimation().getName().equals(DEATH_ANIM)) {
            go.remove();
        }

    }

    protected void onAnimationEvent(Event event) {

    }

    @Override
    public void onFinish() {
        healthBar.remove();
        ragdoll.getAnimationState().clearTracks();
    }

    protected void onMonsterDie(boolean headshot) {
        if (listener != null) {
            listener.onMonsterDie(this, headshot);
        }
    }

    @Override
    public void onRenderShapes(ShapeRenderer renderer) {
        Rectangle r = go.getRectangle();
        renderer.rect(r.x, r.y, r.width, r.height);
    }

    @Override
    public void onResetAfterPool() {
        healthBar.setVisible(true);
        setListener(null);
    }

    @Override
    public void onStart() {

        // The hero and behaviors must be found before calcWorldDistanceToHero. The bar waits
        // off-screen until the first updateHealthBarPosition, and the animation listener is added
        // before startMove.
        movingJumping = go.getBehavior(MovingJumping.class);
        this.ragdoll = go.getBehavior(RagdollBehavior.class);
        this.bodyBehavior = go.getBehavior(BodyBehavior.class);
        this.hero = GameObject.find(GONames.HERO);
        heroBehavior = hero.getBehavior(SimpleHeroBehavior.class);

        monsterModel.resetHp();
        healthBar = new GameCharacterBar(Colors.HP_BAR);
        healthBar.setPosition(-1000, -1000);
        updateHealthBar();

        Engine.instance.gameStage.addActor(healthBar);
        dstToHero.set(calcWorldDistanceToHero());
        updateHeroPositionTimer.finish();
        animationState = ragdoll.getAnimationState();
        animationState.addListener(animationStatelistener);
        startMove();
    }

    @Override
    public void onUpdate(float delta) {
        updateHealthBarPosition();
        updateHeroTarget(delta);

        // Contact attacks are tried only while both the hero and the monster are alive.
        if (!heroBehavior.isDie() && !isDie()) {
            checkCommonAttack(delta);
        }

        updateStates(delta);
    }

    protected boolean overlapsHero() {
        return hero.overlaps(go);
    }

    /**
     * Returns false when the skeleton has no attack animation; the scaled speed lasts until the
     * complete callback resets it.
     */
    protected boolean playAttackAnimation(boolean loop) {
        if (ragdoll.hasAnimation("attack")) {
            animationState.setTimeScale(monsterModel.getAttackAnimationScale());
            ragdoll.playAnimation("attack", loop);
            return true;
        }
        return false;
    }

    protected void setCanFlip(boolean canFlip) {
        this.canFlip = canFlip;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    protected void startAttack() {
        state = ATTACK_STATE;
        // Without an attack animation the state falls back to MOVE at once. Either way the hero
        // takes damage immediately when the attack starts.
        if (!playAttackAnimation(false)) {
            state = MOVE_STATE;
        }
        heroBehavior.damage(monsterModel.calcDamage());
    }

    public void startDie() {
        // Poses the skeleton in the walk animation first, so a death animation or ragdoll break
        // starts from that pose.
        ragdoll.playAnimation(WALK_ANIM, true);
        ragdoll.getActor().applyState();
        float aLive;

        if (ragdoll.hasAnimation(DEATH_ANIM)) {
            ragdoll.playAnimation(DEATH_ANIM, false);
            state = DIE_ANIMATION_STATE;
            // The fade starts one second before the death animation ends, but never sooner than
            // one second in. Example: duration 2.5 gives a 1.5 s delay and then a 1 s fade.
            aLive = Math.max(1, ragdoll.getActor().getAnimation(DEATH_ANIM).getDuration() - 1);
        } else {
            ragdoll.setBreak(true);
            state = DIE_PHYSIC_STATE;
            aLive = 3f;
        }

        ragdoll.getActor().addAction(Actions.sequence(Actions.delay(aLive), Actions.fadeOut(1f)));
        healthBar.setVisible(false);
    }

    protected void startMove() {
        // Does not restart a walk that is already playing, and always updates facing.
        if (!ragdoll.isPlayingAnimation(WALK_ANIM)) {
            ragdoll.playAnimation(WALK_ANIM, true);
        }
        state = MOVE_STATE;
        updateHeroPosition(true);
    }

    protected void updateDieTimers(float delta) {
        removeOnlyPhysicTimer.update(delta);
        removeAllTimer.update(delta);

    }

    protected void updateHealthBarPosition() {
        healthBar.setPosition(bodyBehavior.getWorldX(), bodyBehavior.getWorldY() + go.getHeight() / 2 + 50,
                Align.bottom);
    }

    /**
     * Example: dstToHero.x -120 gives abs 120 and dir -1, so flipX is true while the hero is to
     * the right.
     */
    protected void updateHeroPosition(boolean updateFlip) {
        dstToHeroX = dstToHero.x;
        dstToHeroAbsX = Math.abs(dstToHeroX);
        dirToHeroX = dstToHeroX / dstToHeroAbsX;

        if (updateFlip) {
            ragdoll.setFlipX(dirToHeroX < 0);
        }
    }

    protected void updateHeroTarget(float dt) {
        // Once dead, the offset and direction freeze.
        if (!isDie()) {
            dstToHero.set(calcWorldDistanceToHero());
            updateHeroPositionTimer.update(dt);
        }
    }

    protected void updateStates(float dt) {
        switch (state) {
            case DAMAGE_STATE:
                checkOnGroundAfterDamage();
                break;
            case DIE_PHYSIC_STATE:
                updateDieTimers(dt);
                break;
            case MOVE_STATE:
                moveToHero();
                break;
        }
    }

    public interface Listener {
        void onMonsterDie(SimpleMonsterLogic monsterLogic, boolean isHeadshot);
    }
}
