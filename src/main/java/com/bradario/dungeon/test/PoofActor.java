/*
 * A pooled Spine effect that plays the "fx" animation of the poof skeleton once at a point and
 * then removes itself. create takes an instance from HashPools or makes one, initialises it, makes
 * it ignore touches and adds it to the game stage. The completion listener removes the actor; it
 * is added in init and taken off in free, so a reused instance never carries two copies.
 */
package com.bradario.dungeon.test;

import com.esotericsoftware.spine.AnimationState;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.ext.HashPools;
import com.bradario.dungeon.ext.SpineSkeletonActor;

/**
 * Animation that shows dissapearing animation
 */
public class PoofActor extends SpineSkeletonActor implements HashPools.Poolable {
    private String animationName = "fx", path = AssetPath.FX + "poof";
    private AnimationState.AnimationStateListener animationStateListener = new AnimationState.AnimationStateAdapter() {
        @Override
        public void complete(AnimationState.TrackEntry entry) {
            // Fires when the one-shot animation finishes, which is what takes the effect off the
            // stage.
            PoofActor.this.remove();
        }
    };

    public static PoofActor create(float x, float y) {
        PoofActor poofAction = HashPools.obtain(PoofActor.class);
        if (poofAction == null) {
            poofAction = new PoofActor();
        }

        poofAction.init(x, y);
        poofAction.setTouchable(Touchable.disabled);
        Engine.instance.gameStage.addActor(poofAction);
        return poofAction;
    }

    private void init(float x, float y) {
        // Loads the skeleton from path on every reuse before positioning and playing.
        init(path);

        // Align.center places the effect's centre, not its corner, at the given point.
        setPosition(x, y, Align.center);
        playAnimation(animationName, false);
        getAnimationState().addListener(animationStateListener);
    }

    @Override
    protected void free() {
        getAnimationState().removeListener(animationStateListener);
        HashPools.free(PoofActor.class, this);
    }

    @Override
    public void onPoolDispose() {

    }
}
