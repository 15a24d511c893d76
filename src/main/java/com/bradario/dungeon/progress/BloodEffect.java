/*
 * Pooled blood-splash actor. obtain reuses an instance from ActorPool or creates one, places it at
 * the given centre, plays one of four splash animations at random without looping, and adds it to
 * Config.instance.group. finishListener's d override removes the actor from its parent. reset
 * hands the listener to the animation state's q method and frees the instance back to the pool.
 */
package com.bradario.dungeon.progress;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.debug.Config;
import com.bradario.dungeon.ui.ActorPool;
import com.bradario.dungeon.ui.AnimatedActor;

public class BloodEffect extends AnimatedActor implements ActorPool.Poolable {
    private Array<String> splashFrames = new Array<>(new String[]{"splash1", "splash2", "splash3", "splash4"});
    private String bloodPath = AssetPaths.fxDir + "blood";

    private com.esotericsoftware.spine.AnimationState.AnimationStateListener finishListener = new com.esotericsoftware.spine.AnimationState.AnimationStateAdapter() {
        @Override
        public void d(com.esotericsoftware.spine.AnimationState.TrackEntry entry) {
            BloodEffect.this.remove();
        }
    };

    public static BloodEffect obtain(float x, float y) {
        BloodEffect effect = (BloodEffect) ActorPool.obtain(BloodEffect.class);
        // A null from the pool is the empty-pool case, so a fresh instance is built.
        if (effect == null) effect = new BloodEffect();
        // init runs for both reused and new instances, so a recycled effect reloads its skeleton
        // and picks a new splash.
        effect.init(x, y);

        Config.instance.group.addActor(effect);
        return effect;
    }

    @Override
    public void act() {

    }

    @Override
    protected void reset() {
        getAnimationState().q(finishListener);
        ActorPool.free(BloodEffect.class, this);
    }

    private void init(float x, float y) {
        loadSkeleton(bloodPath);
        setPosition(x, y, Align.center);

        setAnimation(splashFrames.random(), false);

        getAnimationState().a(finishListener);
    }

}
