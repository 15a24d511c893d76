/*
 * A pooled one-shot blood splash. create reuses a pooled actor or builds one, loads the blood
 * skeleton, centres it on the given point, plays one of four splash animations once and adds it to
 * the game stage. When the animation completes, the actor removes itself.
 */
package com.bradario.dungeon.test;

import com.esotericsoftware.spine.AnimationState;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.ext.HashPools;
import com.bradario.dungeon.ext.SpineSkeletonActor;

public class BloodActor extends SpineSkeletonActor implements HashPools.Poolable {
    private Array<String> animationNames = new Array<>(new String[]{"splash1", "splash2", "splash3", "splash4"});
    private String path = AssetPath.FX + "blood";
    /**
     * Kept as one field so that free can remove the same instance. init adds it on every reuse,
     * and removing it in free keeps a reused actor from collecting duplicate listeners.
     */
    private AnimationState.AnimationStateListener animationStateListener = new AnimationState.AnimationStateAdapter() {
        @Override
        public void complete(AnimationState.TrackEntry trackEntry) {
            remove();
        }
    };

    public static BloodActor create(float x, float y) {
        BloodActor a = HashPools.obtain(BloodActor.class);
        // A null from the pool falls back to a new instance.
        if (a == null) {
            a = new BloodActor();
        }
        a.init(x, y);
        Engine.instance.gameStage.addActor(a);
        return a;
    }

    private void init(float x, float y) {
        init(path);
        setPosition(x, y, Align.center);
        // Picks one of the four splash names at random, played without looping.
        playAnimation(animationNames.random(), false);
        getAnimationState().addListener(animationStateListener);
    }

    @Override
    protected void free() {
        getAnimationState().removeListener(animationStateListener);
        HashPools.free(BloodActor.class, this);
    }

    @Override
    public void onPoolDispose() {

    }
}
