package com.bradario.dungeon.test.actors;

import com.esotericsoftware.spine.AnimationState;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.ext.HashPools;
import com.bradario.dungeon.ext.SpineSkeletonActor;
import com.bradario.dungeon.test.AssetPath;

public class SleeveActor extends SpineSkeletonActor implements HashPools.Poolable {

    /**
     * Static: each create overwrites it. free() returns the actor under its own poolKey instead.
     */
    private static String path;
    /**
     * The pool key this instance was obtained for, set on each init.
     */
    private String poolKey;
    /**
     * One of these is picked at random on each init, so consecutive sleeves vary.
     */
    private Array animationNames = new Array(new String[]{"jumpout", "jumpout1", "jumpout2"});

    private AnimationState.AnimationStateListener animationStateListener = new AnimationState.AnimationStateAdapter() {
        @Override
        public void complete(AnimationState.TrackEntry trackEntry) {
            SleeveActor.this.remove();
        }
    };

    public static SleeveActor create(String fxPath, float x, float y) {
        // The pool key is the full asset path. The assignment also updates the static path, and
        // init() stores it on the instance for free().
        SleeveActor fx = (SleeveActor) HashPools.obtain(path = AssetPath.FX + fxPath);
        if (fx == null) {
            fx = new SleeveActor();
        }
        fx.init(x, y, path);
        Engine.instance.gameStage.addActor(fx);
        return fx;
    }


    private void init(float x, float y, String path) {
        poolKey = path;
        init(path);
        setPosition(x, y, Align.center);
        playAnimation((String) animationNames.random(), false);

        getAnimationState().addListener(animationStateListener);

    }


    @Override
    protected void free() {
        // Detach before pooling, or the next init would add the listener again.
        getAnimationState().removeListener(animationStateListener);
        HashPools.free(poolKey,this);
    }

    @Override
    public void onPoolDispose() {

    }


}
