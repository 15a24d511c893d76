/*
 * Drives one monster entity. Each tick it places a health bar above the body and tracks the offset
 * to the player entity found by name. It fires attacks when a readiness timer allows and runs an
 * integer state machine: 0 walking, 1 attacking, 2 after a hit, 3 and 4 dying. init must run
 * first, because it collects the sibling AnimationComponent, Detector and Level components and
 * registers the spine listener that later steps rely on. onHit lowers the MonsterModel's hp,
 * applies knockback, and shows text and blood; on death it calls die and the HitListener.
 */
package com.bradario.dungeon.ai.enemy;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ai.PathConstants;
import com.bradario.dungeon.weapon.behavior.Level;
import com.bradario.dungeon.collision.SpineSlot;
import com.bradario.dungeon.debug.Component;
import com.bradario.dungeon.debug.Config;
import com.bradario.dungeon.debug.Entity;
import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.progress.AssetPaths;
import com.bradario.dungeon.progress.BloodEffect;
import com.bradario.dungeon.progress.DamageLevel;
import com.bradario.dungeon.progress.FloatingText;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.hero.MonsterModel;
import com.bradario.dungeon.ui.Countdown;
import com.bradario.dungeon.util.Palette;
import com.bradario.dungeon.widget.ProgressBar;

public class MonsterAi extends Component {
    public static String LOGIC_NAME = "SimpleMonsterLogic";
    /**
     * Largest random offset, each way on x and y, that showHitText adds to floating text.
     */
    protected static float TEXT_JITTER = 10f;
    protected com.esotericsoftware.spine.AnimationState animState;
    private HitListener hitListener;
    public AnimationComponent animComponent;
    public Level transform;
    public Detector skeleton;
    protected Entity target;
    protected PlayerUnit player;

    public ProgressBar healthBar;
    public MonsterModel data;

    protected String currentAnim = "attack";


    /**
     * Shared scratch vector: directionToTarget and computeKnockback both write into it and return
     * it, so a returned value is overwritten by the next call of either and must be copied if
     * kept.
     */
    protected Vector2 tmpVector = new Vector2();
    /**
     * 0 applies velocity, 1 is set by fireAttack, 2 follows a hit taken while in 0, and 3 and 4
     * are dying without and with a death animation.
     */
    protected int state = 0;
    /**
     * These three start as placeholders; updateFacing overwrites them in init through
     * turnTimer.complete().
     */
    protected float velocityX = 1000f;
    protected float speedX = 1000f;
    protected float direction = 1000f;
    /**
     * Holds a copy of the monster-minus-player offset; updateFacing reads its x.
     */
    protected Vector2 lastPosition = new Vector2();

    protected boolean readyToAttack = false;
    protected boolean facingRight = true;

    protected int comboIndex = 0;

    /**
     * Calls regenerate on the Detector only while the animation component reports playing; like
     * deathTimer, it is ticked only in state 3.
     */
    protected Countdown regenTimer = new Countdown(2, new Countdown.CountdownListener() {
        @Override
        public void onComplete() {
            if (animComponent.playing) {
                skeleton.regenerate();
            }
        }
    });

    /**
     * Ticked only in state 3, so it is what removes a monster that died without a death animation.
     */
    protected Countdown deathTimer = new Countdown(4, new Countdown.CountdownListener() {
        @Override
        public void onComplete() {
            entity.remove();
        }
    });
    /**
     * Re-arms attacking; updateChase ticks it only while readyToAttack is false.
     */
    protected Countdown readyTimer = new Countdown(1, new Countdown.CountdownListener() {
        @Override
        public void onComplete() {
            readyToAttack = true;
        }
    });
    /**
     * Refreshes velocity and direction from lastPosition, passing facingRight to decide whether
     * the skeleton turns too.
     */
    protected Countdown turnTimer = new Countdown(0.5f, new Countdown.CountdownListener() {
        @Override
        public void onComplete() {
            updateFacing(facingRight);
        }
    });
    /**
     * Forwards spine callbacks: c goes to onAnimEvent and d to onAnimEnd.
     */
    protected com.esotericsoftware.spine.AnimationState.AnimationStateAdapter animListener = new com.esotericsoftware.spine.AnimationState.AnimationStateAdapter() {
        @Override
        public void c(com.esotericsoftware.spine.AnimationState.TrackEntry trackEntry, com.esotericsoftware.spine.Event spineEvent) {
            onAnimEvent(spineEvent);
        }

        @Override
        public void d(com.esotericsoftware.spine.AnimationState.TrackEntry trackEntry) {
            // Passes 1 to u, where tryAttack passed data.getSpeed(), before onAnimEnd may start
            // the next animation.
            animState.u(1f);
            onAnimEnd(trackEntry);
        }
    };

    protected void onAnimEvent(com.esotericsoftware.spine.Event spineEvent) {
    }

    public MonsterAi(MonsterModel data) {
        this.data = data;
    }

    protected float distanceTo(float x, float y) {
        return Vector2.dst(entity.position.x, entity.position.y, x, y);
    }

    private void updateHealthBarValue() {
        healthBar.setProgress(data.getHp(), data.getMaxHp());
    }

    /**
     * Freezes the monster without making it immune: the component, Level and animation component
     * are switched off and the view paused, but onHit still accepts hits while disabled is true,
     * at half damage.
     */
    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
        setEnabled(!disabled);
        transform.setEnabled(!disabled);
        animComponent.setEnabled(!disabled);
        skeleton.getView().setPaused(disabled);
    }

    protected boolean disabled = false;

    /**
     * Death is read from data.isDamaged(); onHit, tick and updateTarget all gate on it.
     */
    public boolean isDead() {
        return data.isDamaged();
    }


    public boolean isState(int value) {
        return state == value;
    }

    /**
     * targetDir is 1 when the player is to the left, the same sign updateFacing gives direction
     * for that position.
     */
    protected boolean isFacingTarget() {
        float targetDir = target.position.x - entity.position.x < 0f ? 1f : -1f;
        return targetDir == direction;
    }

    public boolean isComboStep(int index) {
        return comboIndex == index;
    }

    /**
     * Moves toward the player at moveSpeed but no faster than the x gap. Example: monster at x 500
     * and player at 200 give velocityX 300 and direction 1; moveSpeed 100 yields -100, while
     * moveSpeed 400 is capped at -300.
     */
    protected void applyVelocity() {
        float targetVelocity = -1f * (direction * data.getMoveSpeed());
        targetVelocity = Math.abs(targetVelocity) < speedX ? targetVelocity : velocityX * -1;
        animComponent.setVelocity(targetVelocity);
    }

    /**
     * Reads the finished track's animation name: attack returns the monster to walking, and death
     * removes the entity.
     */
    protected void onAnimEnd(com.esotericsoftware.spine.AnimationState.TrackEntry trackEntry) {
        if (trackEntry.a().d().equals("attack")) {
            idle();
        } else if (trackEntry.a().d().equals("death")) {
            entity.remove();
        }
    }

    protected void notifyListener(boolean headshot) {
        if (hitListener != null) {
            hitListener.handle(this, headshot);
        }
    }

    protected boolean isTargetVisible() {
        return target.canSee(entity);
    }

    /**
     * Plays attack only when the Detector reports it as the current animation, first passing
     * data.getSpeed() to u; returns whether it played.
     */
    protected boolean tryAttack(boolean loop) {
        if (skeleton.isCurrentAnim("attack")) {
            animState.u(data.getSpeed());
            skeleton.playAnim("attack", loop);
            return true;
        }
        return false;
    }

    protected void setFacing(boolean value) {
        facingRight = value;
    }

    public void setHitListener(HitListener hitListener) {
        this.hitListener = hitListener;
    }

    /**
     * State 1 is kept only if the attack starts, but the player takes a hit of data.getRarity()
     * either way.
     */
    protected void fireAttack()   {

        state = 1;
        if (!tryAttack(false)) state = 0;
        player.takeHit(data.getRarity());
    }

    /**
     * Walk starts and the pose resets first. With a death animation the state becomes 4 and
     * onAnimEnd removes the entity; without one, setActive(true) is called on the Detector, the
     * state becomes 3 and deathTimer removes it. The view then fades over 1 second after a delay.
     */
    public void die() {
        skeleton.playAnim("walk", true);
        skeleton.getView().resetPose();
        float duration;
        if (skeleton.isCurrentAnim("death")) {
            skeleton.playAnim("death", false);
            state = 4;
            // Delay is the death animation's c() value minus 1, but never below 1 second.
            duration = Math.max(1,skeleton.getView().findAnimation("death").c() - 1f);
        } else {
            skeleton.setActive(true);
            state = 3;
            duration = 3f;
        }
        skeleton.getView().addAction(Actions.sequence(Actions.delay(duration), Actions.fadeOut(1f)));
        healthBar.setVisible(false);
    }

    /**
     * Returns to state 0 with walk looping, restarting walk only if it is not already playing, and
     * refreshes facing with the skeleton turned.
     */
    protected void idle() {
        if(!skeleton.isPlayingAnim("walk"))
            skeleton.playAnim("walk", true);
        state = 0;
        updateFacing(true);
    }


    @Override
    public void detach() {
        healthBar.remove();
        skeleton.getAnimState().h();
    }

    @Override
    public void debugRender(ShapeRenderer renderer) {
        Rectangle r = entity.getBounds();
        renderer.rect(r.x, r.y, r.width, r.height);
    }

    /**
     * Shows the bar that die hid and drops the listener; hp itself is reset in init.
     */
    @Override
    public void reset() {
        healthBar.setVisible(true);
        setHitListener(null);
    }

    /**
     * Order matters: lastPosition must hold the player offset before turnTimer.complete() computes
     * the first facing, and the spine listener is registered before idle plays walk.
     */
    @Override
    public void init() {
        animComponent = entity.getComponent(AnimationComponent.class);
        skeleton = entity.getComponent(Detector.class);
        transform = entity.getComponent(Level.class);
        target = Entity.find(PathConstants.PLAYER_NAME);
        player = target.getComponent(PlayerUnit.class);
        data.resetHp();
        healthBar = new ProgressBar(Palette.red);
        // Parked off-screen until the first tick positions it.
        healthBar.setPosition(-1000, -1000);
        updateHealthBarValue();
        Config.screen.stage.addActor(healthBar);
        lastPosition.set(directionToTarget());
        turnTimer.complete();
        animState = skeleton.getAnimState();
        animState.a(animListener);
        idle();
    }

    protected void updateTimers(float delta) {
        regenTimer.tick(delta);
        deathTimer.tick(delta);
    }

    private void updateHealthBarPos() {
        healthBar.setPosition(transform.getX(), transform.getY() + entity.getHeight() / 2f + 50f, Align.bottom);
    }

    /**
     * velocityX takes the monster-minus-player x offset, speedX its size and direction its sign.
     * Example: an offset of -250 gives speedX 250 and direction -1, so the skeleton is passed
     * true.
     */
    protected void updateFacing(boolean updateSkeleton) {
        speedX = Math.abs(velocityX = lastPosition.x);
        direction = velocityX / Math.abs(velocityX);
        if (updateSkeleton) {
            skeleton.setFacing(direction < 0);
        }
    }

    /**
     * Tracking stops once dead, so facing and velocity keep their last values.
     */
    protected void updateTarget(float delta) {
        if (!isDead()) {
            lastPosition.set(directionToTarget());
            turnTimer.tick(delta);
        }
    }

    /**
     * States 1 and 4 do nothing here; they end through onAnimEnd.
     */
    protected void updateState(float delta) {
        switch (state) {
            case 0:
                applyVelocity();
                break;
            case 2:
                checkReturn();
                break;
            case 3:
                updateTimers(delta);
        }
    }


    /**
     * The health bar is placed first, then target tracking, the chase and the state step run in
     * that order.
     */
    @Override
    public void tick(float delta) {
        updateHealthBarPos();
        updateTarget(delta);
        //disable attacking for dying player
        if (!player.isDying() && !isDead()) updateChase(delta);
        updateState(delta);
    }

    public void applyKnockback(SpineSlot slot, Vector2 knockback) {
        skeleton.knockback(slot, knockback);
    }

    protected Vector2 directionToTarget() {
        return tmpVector.set(entity.position.x - target.position.x, entity.position.y - target.position.y);
    }

    /**
     * An attack refreshes facing first and then clears readiness, so readyTimer starts ticking in
     * the same call.
     */
    protected void updateChase(float delta) {
        if (isTargetVisible() && readyToAttack) {
            turnTimer.complete();
            fireAttack();
            readyToAttack = false;
        }

        if (!readyToAttack) {
            readyTimer.tick(delta);
        }

    }

    protected void checkReturn() {
        if (animComponent.playing) {
            idle();
        }
    }

    /**
     * x is 5 toward the side away from the player and y a random whole number from 5 to 10, all
     * scaled by value. Example: a monster right of the player with value 2 and random 7 gives (10,
     * 14).
     */
    private Vector2 computeKnockback(float value) {
        //compute knockback for monster
        float dir = Math.signum(directionToTarget().x);
        float randomY = MathUtils.random(5, 10);
        return tmpVector.set(dir * 5f, randomY).scl(value);
    }

    private void showHitText(DamageLevel value, boolean isHeadshot, boolean isDying, SpineSlot slot) {
        float x = MathUtils.random(-TEXT_JITTER, TEXT_JITTER), y = MathUtils.random(-TEXT_JITTER, TEXT_JITTER);
        // HEADSHOT! replaces the damage text only for a killing hit to the head zone.
        CharSequence text = isHeadshot && isDying ? "HEADSHOT!" : value.getText();
        if (slot == null) {
            FloatingText.obtain(text, value.getColor(), entity.position.x + x, entity.position.y + entity.size.y / 2f + y);
        } else
            FloatingText.obtain(text, value.getColor(), slot.getX() + x, slot.getY() + slot.bounds.getHeight() / 2f + y);

    }

    /**
     * Hp is lowered and the bar updated before the death check, and die and the listener run
     * before the text, so showHitText sees the new dead state.
     */
    public void onHit(DamageLevel value, SpineSlot slot, float impulseValue, byte hitFlags) {

        // Ignores hits on a dead monster and on one switched off only through setEnabled; a
        // monster frozen by setDisabled still takes hits.
        if (isDead() || (!enabled && !disabled)) return;
        boolean isHeadshot = slot != null && slot.headZone;

        // The halving is written into the caller's DamageLevel object itself; for example, 10
        // becomes 5.
        if (disabled) {
            value.setValue(value.getValue() / 2f);
        }
        healthBar.toFront();
        skeleton.getView().toFront();

        // Only a monster in state 0 switches to 2; attacking or dying ones keep their state.
        if (state == 0) state = 2;

        if (animComponent.playing && impulseValue > 0)
            animComponent.applyImpulse(computeKnockback(impulseValue));

        data.damage(-value.getValue());
        updateHealthBarValue();
        if (isDead()) {
            die();
            notifyListener(isHeadshot);
        }

        showHitText(value, isHeadshot, isDead(), slot);

        // Blood appears only for static monsters with the blood setting on, at the slot position
        // when a slot was hit.
        if (data.isStatic() && GameData.getInstance().isBloodEnabled()) {
            BloodEffect.obtain(slot != null ? slot.getX() : entity.position.x,slot != null ? slot.getY() : entity.position.y);
        }

        if (isHeadshot && isDead()) {
            SoundManager.getInstance().playSound(AssetPaths.headshotSound);
        }
    }


    public interface HitListener {
        void handle(MonsterAi monsterAi, boolean headshot);
    }

}
