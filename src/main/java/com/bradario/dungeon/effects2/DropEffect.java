/*
 * Spawns pooled one-shot "drop" Spine animations on the shared effects layer. Instances are pooled
 * by full effect path, so one is reused only for the same effect asset. spawn builds the path from
 * the effects directory and the given name, obtains or creates an instance, then loads, centers
 * and plays it. The listener removes the actor when d is invoked, and release detaches the
 * listener and pools the actor again.
 */
package com.bradario.dungeon.effects2;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.Config;
import com.bradario.dungeon.progress.AssetPaths;
import com.bradario.dungeon.ui.ActorPool;
import com.bradario.dungeon.ui.AnimatedActor;

public class DropEffect extends AnimatedActor implements ActorPool.Poolable {
    private static String currentName;
    private String poolKey;
    private String animationName = "drop";
    private com.esotericsoftware.spine.AnimationState.AnimationStateListener dropListener = new com.esotericsoftware.spine.AnimationState.AnimationStateAdapter() {
        @Override
        public void d(com.esotericsoftware.spine.AnimationState.TrackEntry entry) {
            remove();
        }
    };

    public static DropEffect spawn(String effectName, float x, float y) {
        currentName = AssetPaths.fxDir+effectName;
        DropEffect effect = (DropEffect) ActorPool.obtain(currentName);
        if (effect == null)
            effect = new DropEffect();

        effect.setupDrop(x, y, currentName);
        Config.instance.effectsLayer.addActor(effect);
        return effect;
    }

    private void setupDrop(float x, float y,String effectName) {
        // Kept per instance because the static currentName changes with every spawn, and release
        // must pool under the path this instance loaded.
        poolKey = effectName;
        loadEffect(effectName);
        setPosition(x, y, Align.center);
        play(animationName, false);
        getState().a(dropListener);
    }

    @Override
    protected void release() {
        getState().q(dropListener);
        ActorPool.put(poolKey, this);
    }

    @Override
    public void reset() {
    }
}
