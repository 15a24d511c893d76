package com.bradario.dungeon.dungeon.behaviors.weapon;

import com.esotericsoftware.spine.AnimationState;

import com.bradario.dungeon.dungeon.behaviors.SkeletonBehavior;

import com.badlogic.gdx.math.Vector2;

/**
 * Plasma charge with a skeleton: it loops "shoot" while it flies, plays "blow" when stopped, and
 * removes itself when "blow" completes. GOFactory.createPlasmaBullet calls init after set, both
 * for a new charge and for one reused from the pool.
 */
public class PlasmaBullet extends BulletBehaviour {
    private static final String FLY_ANIMATION = "shoot";
    private static final String BLOW_ANIMATION = "blow";
    private SkeletonBehavior skeletonBehavior;

    protected AnimationState.AnimationStateAdapter animationStatelistener = new AnimationState.AnimationStateAdapter() {

        @Override
        public void complete(AnimationState.TrackEntry entry) {
            if (entry.getAnimation().getName().equals(BLOW_ANIMATION)) {
                go.remove();
            }
        }
    };

    /**
     * Adds the listener and starts the flight animation. onFinish clears the listeners, so a
     * reused charge does not get the listener twice.
     */
    public void init() {
        skeletonBehavior.getActor().getAnimationState().addListener(animationStatelistener);
        skeletonBehavior.playAnimation(FLY_ANIMATION, true);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        skeletonBehavior = go.getBehavior(SkeletonBehavior.class);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        skeletonBehavior.getActor().getAnimationState().clearListeners();
    }

    @Override
    public void onUpdate(float dt) {
        super.onUpdate(dt);
        skeletonBehavior.getActor().toFront();
    }

    @Override
    public void set(float pushForceScaleFactor, Vector2 dir, Vector2 startPoint, float speed, boolean trailVisible) {
        super.set(pushForceScaleFactor, dir, startPoint, speed, trailVisible);
        // Leftward shots flip the skeleton on Y and use the negated angle.
        boolean flip = dir.x < 0;
        skeletonBehavior.setFlipY(flip);
        go.rotation = flip ? -dir.angle() : dir.angle();
    }

    @Override
    protected void stopBullet() {
        // Removal waits for the "blow" animation listener.
        isReady = false;
        skeletonBehavior.playAnimation(BLOW_ANIMATION, false);
    }
}
