/*
 * Shot behavior that drives a Spine animated sprite taken from its entity. It plays a looping idle
 * on activate and reset. On die it plays a non-looping death animation, and it removes the entity
 * when that track finishes. facingRight is set from the launch direction and decides the actor's
 * flip when it dies.
 */
package com.bradario.dungeon.ai.chase;

import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.ai.enemy.AnimatedSprite;
import com.bradario.dungeon.ui.AnimatedActor;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;

public class AnimatedBehavior extends ShotBehavior {
    public AnimatedActor animState;
    private AnimatedSprite skeleton;
    private boolean facingRight = false;
    /**
     * Forwards the animation state's c callback to onAnimationEvent and its d callback to
     * onAnimationEnd; activate and reset each register it.
     */
    private AnimationState.AnimationStateAdapter animListener = new AnimationState.AnimationStateAdapter() {
        @Override
        public void c(AnimationState.TrackEntry entry, Event event) {
            onAnimationEvent(event);
        }

        @Override
        public void d(AnimationState.TrackEntry entry) {
            onAnimationEnd(entry);
        }
    };

    /**
     * skeleton and animState are only looked up here, so activate and reset call this before
     * touching either.
     */
    private void fetchComponents() {
        skeleton = entity.get(AnimatedSprite.class);
        animState = skeleton.getActor();
    }

    /**
     * Empty hook; subclasses override it to react to animation events delivered by the listener.
     */
    protected void onAnimationEvent(Event event) {

    }

    @Override
    protected void die() {
        active = false;
        // The flip uses the direction stored at launch, so the death pose faces the way the shot
        // was travelling.
        skeleton.getActor().setFlipped(facingRight);
        animState.playAnim("death", false);
    }

    // removes the entity once the death animation has finished
    protected void onAnimationEnd(AnimationState.TrackEntry entry) {
        if (entry.a().d().equals("death")) {
            active = false;
            entity.remove();
        }
    }

    @Override
    public void activate() {
        fetchComponents();
        animState.getAnimationState().a(animListener);
        animState.playAnim("idle", true);
    }

    @Override
    public void reset() {
        fetchComponents();
        // The state's h() runs before the listener is added again, and the pose, flip and
        // visibility are then restored so a reused entity does not keep its previous death state.
        animState.getAnimationState().h();
        animState.getAnimationState().a(animListener);
        animState.playAnim("idle", true);
        animState.resetPose();
        skeleton.getActor().setFlipped(false);
        skeleton.getActor().setVisible(true);
        active = false;
    }

    @Override
    public void launch(Vector2 direction, Vector2 position, float speed) {
        super.launch(direction, position, speed);
        // A direction with x above 0 marks the shot as facing right.
        facingRight = direction.x > 0;
    }
}
