/*
 * A one-shot Spine "drop" effect for a magazine, with the skeleton asset chosen by the caller.
 * Instances are pooled in HashPools under their full asset path, so each asset has its own pool.
 * create looks up the pool for that path, then calls init, which records the path on the instance
 * so that free returns it to the same pool.
 */
package com.bradario.dungeon.test.actors;

import com.esotericsoftware.spine.AnimationState;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.ext.HashPools;
import com.bradario.dungeon.ext.SpineSkeletonActor;
import com.bradario.dungeon.test.AssetPath;

public class MagActor extends SpineSkeletonActor implements HashPools.Poolable {

    /**
     * Static: every create overwrites it.
     */
    private static String path;
    private String poolPath;
    private String animationName = "drop";

    private AnimationState.AnimationStateListener animationStateListener = new AnimationState.AnimationStateAdapter() {
        @Override
        public void complete(AnimationState.TrackEntry trackEntry) {
            MagActor.this.remove();
        }
    };

    public static MagActor create(String fxPath, float x, float y) {
        // The assignment inside the argument sets the static path, and the same value then serves
        // as the pool key and as the asset passed to init.
        MagActor fx = (MagActor) HashPools.obtain(path = AssetPath.FX + fxPath);
        if (fx == null) {
            fx = new MagActor();
        }
        fx.init(x, y, path);
        Engine.instance.gameStage.addActor(fx);

        return fx;
    }



    private void init(float x, float y, String path) {
        init(path);
        // Keeping the key on the instance keeps free correct after a later create has overwritten
        // the static path with another asset.
        poolPath = path;
        setPosition(x, y, Align.center);

        playAnimation(animationName, false);

        getAnimationState().addListener(animationStateListener);

    }


    @Override
    protected void free() {
        getAnimationState().removeListener(animationStateListener);
        HashPools.free(poolPath,this);
    }

    @Override
    public void onPoolDispose() {

    }


}
