/*
 * Enemy projectile drawn as a Spine skeleton. It loops the idle animation in flight, and stopping
 * plays the death animation once, removing the object only when that animation completes. A
 * listener forwards Spine complete and event callbacks to overridable hooks. onResetAfterPool
 * clears the listeners before adding this one back, so a pooled bullet never ends up with it
 * registered twice; it also returns the bullet to idle, unflipped and unarmed until its next
 * launch.
 */
package com.bradario.dungeon.dungeon.behaviors.weapon.bullets;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;

import com.bradario.dungeon.dungeon.behaviors.SkeletonBehavior;
import com.bradario.dungeon.ext.SpineSkeletonActor;

import com.badlogic.gdx.math.Vector2;

public class EnemySkeletonBullet extends EnemyBullet {
    /**
     * Animation names that must exist in the skeleton data.
     */
    protected static final String IDLE_KEY = "idle";
    protected static final String DEATH_KEY = "death";
    protected SpineSkeletonActor spineSkeletonActor;
    private SkeletonBehavior skeletonBehavior;
    private boolean needFlip = false;

    private void getActor() {
        // A SkeletonBehavior must already be on the game object.
        skeletonBehavior = go.getBehavior(SkeletonBehavior.class);
        spineSkeletonActor = skeletonBehavior.getActor();
    }

    @Override
    public void launch(Vector2 direction, Vector2 position, float bulletSpeed) {
        super.launch(direction, position, bulletSpeed);
        // Records whether the shot went rightwards; the death animation is then shown flipped
        // vertically.
        needFlip = direction.x > 0;
    }

    // The bullet is removed once its death animation has finished.
    protected void onAnimationComplete(AnimationState.TrackEntry trackEntry) {
        // The looping idle animation also completes each cycle; only the death animation leads to
        // removal.
        if (trackEntry.getAnimation().getName().equals(DEATH_KEY)) {
            isReady = false;
            go.remove();
        }
    }

    protected void onAnimationEvent(Event event) {
    }

    /**
     * Created when the object is built, so it exists before onAttach registers it.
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
        // The super call finds the hero before the skeleton is set up.
        super.onAttach();
        getActor();
        spineSkeletonActor.getAnimationState().addListener(animationStatelistener);
        spineSkeletonActor.playAnimation(IDLE_KEY, true);
    }

    @Override
    public void onResetAfterPool() {
        getActor();
        spineSkeletonActor.clearListeners();
        spineSkeletonActor.getAnimationState().addListener(animationStatelistener);
        spineSkeletonActor.playAnimation(IDLE_KEY, true);
        // Applies the idle pose at once rather than waiting for the next update.
        spineSkeletonActor.applyState();

        skeletonBehavior.getActor().setFlipY(false);
        isReady = false;
    }

    @Override
    protected void stopBullet() {
        isReady = false;
        // The death animation plays while the object is still on stage, and clearing isReady stops
        // movement and hit tests until the animation completes.
        skeletonBehavior.getActor().setFlipY(needFlip);
        spineSkeletonActor.playAnimation(DEATH_KEY, false);
    }
}
