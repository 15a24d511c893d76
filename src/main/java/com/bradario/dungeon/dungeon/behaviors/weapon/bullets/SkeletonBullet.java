/*
 * Base for bullets drawn as Spine skeletons. It loops the idle animation in flight, and stopping
 * plays the death animation once; the object is removed only when that animation completes. A
 * listener forwards Spine complete and event callbacks to overridable hooks. onResetAfterPool
 * clears the listeners and adds this one back, plays idle, makes the actor visible and unflipped,
 * and leaves the bullet unarmed until launch.
 */
package com.bradario.dungeon.dungeon.behaviors.weapon.bullets;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;

import com.bradario.dungeon.dungeon.behaviors.SkeletonBehavior;
import com.bradario.dungeon.ext.SpineSkeletonActor;

import com.badlogic.gdx.math.Vector2;

public class SkeletonBullet extends Bullet {
    /**
     * Animation names that must exist in the skeleton data.
     */
    protected static final String IDLE_KEY = "idle";
    protected static final String DEATH_KEY = "death";
    /**
     * Public so that other code can reach the skeleton actor; FireBall uses it to raise the actor
     * to the front.
     */
    public SpineSkeletonActor spineSkeletonActor;
    private SkeletonBehavior skeletonBehavior;
    private boolean needFlip = false;

    private void getActor() {
        // Requires a SkeletonBehavior on the game object.
        skeletonBehavior = go.getBehavior(SkeletonBehavior.class);
        spineSkeletonActor = skeletonBehavior.getActor();
    }

    @Override
    public void launch(Vector2 direction, Vector2 position, float bulletSpeed) {
        super.launch(direction, position, bulletSpeed);
        // A rightward shot makes the death animation show flipped vertically.
        needFlip = direction.x > 0;
    }

    // The bullet is removed once its death animation has finished.
    protected void onAnimationComplete(AnimationState.TrackEntry trackEntry) {
        // Idle completes each loop too; only the death animation removes the object.
        if (trackEntry.getAnimation().getName().equals(DEATH_KEY)) {
            isReady = false;
            go.remove();
        }
    }

    protected void onAnimationEvent(Event event) {
    }

    /**
     * Created when the object is built, so it is ready before onAttach registers it.
     */
    private AnimationState.AnimationStateAdapter animationStatelistener = new AnimationState.AnimationStateAdapter() {
        @Override
        public void complete(AnimationState.TrackEntry trackEntry) {
            onAnimationComplete(trackEntry);
        }

        @Override
        public void event(AnimationState.TrackEntry trackEntry, Event event) {
            onAnimationEvent(event);
        }
    };

    @Override
    public void onAttach() {
        // Unlike the enemy variant, this does not call super.onAttach.
        getActor();
        spineSkeletonActor.getAnimationState().addListener(animationStatelistener);
        spineSkeletonActor.playAnimation(IDLE_KEY, true);
    }

    @Override
    public void onResetAfterPool() {
        getActor();
        // Clearing first means the listener is never registered twice after pooled reuse.
        spineSkeletonActor.getAnimationState().clearListeners();
        spineSkeletonActor.getAnimationState().addListener(animationStatelistener);
        spineSkeletonActor.playAnimation(IDLE_KEY, true);
        // Poses the skeleton in idle at once, before the next update.
        spineSkeletonActor.applyState();

        skeletonBehavior.getActor().setFlipY(false);
        // Visibility is restored here for reused bullets.
        skeletonBehavior.getActor().setVisible(true);
        isReady = false;
    }

    @Override
    protected void stopBullet() {
        isReady = false;
        // The object stays until the death animation completes, and clearing isReady stops
        // movement and hit tests in the meantime.
        skeletonBehavior.getActor().setFlipY(needFlip);
        spineSkeletonActor.playAnimation(DEATH_KEY, false);

    }
}
