/*
 * A one-shot Spine effect that plays the "reload" animation once at a centred point on the game
 * stage and removes itself when the animation completes. Instances are reused through HashPools,
 * keyed by this class. create takes an instance from the pool or makes a new one, then calls init
 * and adds it to the stage. free detaches the listener before it returns the instance to the pool.
 */
package com.bradario.dungeon.test.actors;

import com.esotericsoftware.spine.AnimationState;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.ext.HashPools;
import com.bradario.dungeon.ext.SpineSkeletonActor;
import com.bradario.dungeon.test.AssetPath;

public class AutoRifleSleeve extends SpineSkeletonActor implements HashPools.Poolable {

    private String path = AssetPath.FX + "shotgun_sleeve", animationName = "reload";

    private AnimationState.AnimationStateListener animationStateListener = new AnimationState.AnimationStateAdapter() {
        @Override
        public void complete(AnimationState.TrackEntry trackEntry) {
            AutoRifleSleeve.this.remove();
        }
    };

    public static AutoRifleSleeve create(float x, float y) {
        AutoRifleSleeve fx = (AutoRifleSleeve) HashPools.obtain(AutoRifleSleeve.class);
        // A null result means the pool had no free instance.
        if (fx == null) {
            fx = new AutoRifleSleeve();
        }
        fx.init(x, y);
        Engine.instance.gameStage.addActor(fx);
        return fx;
    }

    private void init(float x, float y) {
        init(path);
        setPosition(x, y, Align.center);
        playAnimation(animationName, false);

        // init adds the listener on every reuse, so free must remove it, or a recycled instance
        // would carry duplicate completion listeners.
        getAnimationState().addListener(animationStateListener);
    }


    @Override
    protected void free() {
        getAnimationState().removeListener(animationStateListener);
        HashPools.free(AutoRifleSleeve.class,this);
    }

    @Override
    public void onPoolDispose() {

    }


}
