/*
 * Wraps a Spine skeleton actor loaded from a path as a behavior, passing animation and flip calls
 * through to it. The path is kept so a pooled instance builds a fresh actor on reuse, and
 * finishing clears its animation tracks.
 */
package com.bradario.dungeon.dungeon.behaviors;

import com.bradario.dungeon.ext.SpineSkeletonActor;

public class SkeletonBehavior extends ActorBehavior {
    private String path;

    public SkeletonBehavior(String path) {
        super(SpineSkeletonActor.create(path));
        this.path = path;
    }

    public void applyState() {
        getActor().applyState();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        getActor().getAnimationState().clearTracks();
    }

    @Override
    public void onResetAfterPool() {
        // The actor is replaced before the base reset runs.
        actor = SpineSkeletonActor.create(path);
        super.onResetAfterPool();
    }

    public void playAnimation(String name, boolean loop) {
        getActor().playAnimation(name, loop);
    }

    public void setFlipX(boolean isFlipX) {
        // Changes the flip only when it differs, and recomputes the world transform so bone
        // positions show the flip at once.
        if (isFlipX != getActor().skeleton.getFlipX()) {
            getActor().skeleton.setFlipX(isFlipX);
            getActor().skeleton.updateWorldTransform();
        }
    }

    public void setFlipY(boolean isFlipY) {
        if (isFlipY != getActor().skeleton.getFlipY()) {
            getActor().skeleton.setFlipY(isFlipY);
            getActor().skeleton.updateWorldTransform();
        }
    }

    @Override
    public SpineSkeletonActor getActor() {
        return (SpineSkeletonActor) actor;
    }
}
