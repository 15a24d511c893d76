/*
 * Plays an explosion Spine animation at a point on the game stage, reusing pooled instances from
 * HashPools when one is available. create obtains or builds an instance, init loads the skeleton
 * and starts the animation, the completion listener removes the actor, and free detaches that
 * listener and returns the instance to the pool.
 */
package com.bradario.dungeon.test.fx;

import com.esotericsoftware.spine.AnimationState;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.ext.HashPools;
import com.bradario.dungeon.ext.SpineSkeletonActor;
import com.bradario.dungeon.test.AssetPath;

public class ExplosionActor extends SpineSkeletonActor implements HashPools.Poolable {
    private String animationName = "blow";
    private String path = AssetPath.FX + "explosion";
    private AnimationState.AnimationStateListener animationStateListener = new AnimationState.AnimationStateAdapter() {
        @Override
        public void complete(AnimationState.TrackEntry entry) {
            ExplosionActor.this.remove();
        }
    };

    public static ExplosionActor create(float x, float y) {
        ExplosionActor explosionActor = HashPools.obtain(ExplosionActor.class);
        // A null from the pool means a fresh instance is built instead.
        if (explosionActor == null) explosionActor = new ExplosionActor();
        explosionActor.init(x, y);
        explosionActor.setTouchable(Touchable.disabled);
        Engine.instance.gameStage.addActor(explosionActor);
        return explosionActor;
    }

    private void init(float x, float y) {
        init(path);
        setPosition(x, y, Align.center);
        playAnimation(animationName, false);
        // init adds the listener on every reuse; free removes it so a pooled instance does not
        // carry duplicates.
        getAnimationState().addListener(animationStateListener);
    }

    @Override
    protected void free() {
        getAnimationState().removeListener(animationStateListener);
        HashPools.free(ExplosionActor.class, this);
    }

    @Override
    public void onPoolDispose() {

    }
}
