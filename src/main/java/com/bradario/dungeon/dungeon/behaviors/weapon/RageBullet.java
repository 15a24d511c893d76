/*
 * Controls a pooled bullet that plays a Spine "shoot" animation while it flies. It switches to a
 * "blow" animation when stopped, and it removes its game object only after "blow" completes. The
 * SkeletonBehavior is cached on attach. init registers the completion listener and starts "shoot"
 * both on first start and after the bullet is taken back from the pool.
 */
package com.bradario.dungeon.dungeon.behaviors.weapon;

import com.esotericsoftware.spine.AnimationState;

import com.bradario.dungeon.dungeon.behaviors.SkeletonBehavior;

import com.badlogic.gdx.math.Vector2;

public class RageBullet extends BulletBehaviour {
    private SkeletonBehavior skeletonBehavior;

    protected AnimationState.AnimationStateAdapter animationStatelistener = new AnimationState.AnimationStateAdapter() {

        @Override
        public void complete(AnimationState.TrackEntry entry) {
            String name = entry.getAnimation().getName();
            // Removal waits for the end of the explosion animation, so the bullet stays visible
            // until "blow" has played through.
            if (name.equals("blow")) {
                go.remove();
            }
        }
    };

    @Override
    public void onAttach() {
        super.onAttach();
        skeletonBehavior = go.getBehavior(SkeletonBehavior.class);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // clearListeners drops every listener on this actor's animation state, not only the one
        // this class added.
        skeletonBehavior.getActor().getAnimationState().clearListeners();
    }

    private void init() {
        skeletonBehavior.getActor().getAnimationState().addListener(animationStatelistener);
        skeletonBehavior.playAnimation("shoot", false);
    }

    @Override
    public void onResetAfterPool() {
        super.onResetAfterPool();
        init();
    }

    @Override
    public void onStart() {
        super.onStart();
        init();
    }

    @Override
    public void onUpdate(float dt) {
        super.onUpdate(dt);
        // Bringing the actor to the front every frame keeps the bullet drawn above actors added
        // after it.
        skeletonBehavior.getActor().toFront();
    }

    @Override
    public void set(float speed, Vector2 dir, Vector2 pos, float radius, boolean gunFlipX) {
        super.set(speed, dir, pos, radius, gunFlipX);
        boolean flip = dir.x < 0;
        skeletonBehavior.setFlipY(flip);
        // When flipped vertically the angle is negated; for a direction of (-1,1) the angle is
        // 135, flip is true and rotation becomes -135.
        go.rotation = flip ? -dir.angle() : dir.angle();
    }

    @Override
    protected void stopBullet() {
        // Clearing isReady and playing "blow" replaces an immediate removal; the listener removes
        // the object later.
        isReady = false;
        skeletonBehavior.playAnimation("blow", false);
    }
}
