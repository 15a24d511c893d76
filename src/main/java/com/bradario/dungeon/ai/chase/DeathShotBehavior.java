/*
 * Turns a hero-targeting shot into one that dies on screen. stop() does not remove the entity: it
 * plays a one-shot "death" animation, mirrored when the shot was fired rightward. The entity is
 * removed only when the animation listener reports a track named "death". init and reset both bind
 * the entity's AnimatedSprite, register the listener and start a looping "idle", so start must
 * follow either one to set the direction and flip.
 */
package com.bradario.dungeon.ai.chase;

import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.ai.enemy.AnimatedSprite;
import com.bradario.dungeon.ui.AnimatedActor;

import com.esotericsoftware.spine.AnimationState;

/**
 * The shot that plays a "death" animation when it stops and is removed
 * once that animation reports back.
 */
public class DeathShotBehavior extends WeaponShotBehavior {
    protected AnimatedActor sprite;
    private AnimatedSprite animator;
    private boolean flip = false;

    /**
     * Forwards both callbacks; only its d callback leads to removal, through onAnimEvent.
     */
    private AnimationState.AnimationStateAdapter listener = new AnimationState.AnimationStateAdapter() {
        @Override
        public void c(AnimationState.TrackEntry entry, com.esotericsoftware.spine.Event e) {
            onAnimFrame(e);
        }

        @Override
        public void d(AnimationState.TrackEntry e) {
            onAnimEvent(e);
        }
    };

    private void bindAnimator() {
        animator = entity.getComponent(AnimatedSprite.class);
        sprite = animator.getActor();
    }

    protected void onAnimFrame(com.esotericsoftware.spine.Event entry) {

    }

    @Override
    protected void stop() {
        // super.stop is not called, so the entity stays alive until the death animation reports
        // back.
        active = false;
        animator.getActor().setFlipped(flip);
        sprite.playAnim("death", false);
    }

    protected void onAnimEvent(AnimationState.TrackEntry e) {
        String eventName = e.a().d();
        if (eventName.equals("death")) {
            active = false;
            entity.remove();
        }
    }

    @Override
    public void init() {
        super.init();
        bindAnimator();
        sprite.getState().a(listener);
        sprite.playAnim("idle", true);
    }

    @Override
    public void reset() {
        bindAnimator();
        // Clearing the listeners before re-adding this one keeps a single copy registered after
        // repeated resets.
        sprite.clearListeners();
        sprite.getState().a(listener);
        sprite.clearTracks();
        sprite.playAnim("idle", true);
        animator.getActor().setFlipped(false);
        active = false;
    }

    @Override
    public void start(Vector2 dir, Vector2 spawn, float speed0) {
        super.start(dir, spawn, speed0);
        // Example: a direction of (1, 0) sets flip to true, and stop later applies that to the
        // actor before "death" plays.
        flip = dir.x > 0;
    }
}
