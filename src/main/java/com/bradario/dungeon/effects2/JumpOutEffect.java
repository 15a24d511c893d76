/*
 * Spawns pooled one-shot jump-out Spine animations on the shared effects layer, keyed by full
 * effect path so an instance is reused only for the same asset. spawn builds the path from the
 * effects directory and the name, obtains or creates an instance, then loads, centers and plays
 * it. The listener removes the actor when d is invoked, and release detaches the listener and
 * pools it under effectPath.
 */
package com.bradario.dungeon.effects2;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.debug.Config;
import com.bradario.dungeon.progress.AssetPaths;
import com.bradario.dungeon.ui.ActorPool;
import com.bradario.dungeon.ui.AnimatedActor;

public class JumpOutEffect extends AnimatedActor implements ActorPool.Poolable {
    private Array<String> animationNames = new Array<>(new String[]{"jumpout", "jumpout1", "jumpout2"});
    private static String currentName;
    private String effectPath;
    private com.esotericsoftware.spine.AnimationState.AnimationStateListener jumpListener = new com.esotericsoftware.spine.AnimationState.AnimationStateAdapter() {
        @Override
        public void d(com.esotericsoftware.spine.AnimationState.TrackEntry entry) {
            remove();
        }
    };

    public static JumpOutEffect spawn(String effectName, float x, float y) {
        currentName = AssetPaths.fxDir+effectName;
        JumpOutEffect effect = (JumpOutEffect) ActorPool.obtain(currentName);
        if (effect == null)
            effect = new JumpOutEffect();

        effect.setupJump(x, y, currentName);
        Config.instance.effectsLayer.addActor(effect);
        return effect;
    }

    private void setupJump(float x, float y, String effectName) {
        effectPath = effectName;
        loadEffect(effectName);
        setPosition(x, y, Align.center);
        // Each spawn picks one of the three jump-out animation names at random.
        play(animationNames.random(), false);
        getState().a(jumpListener);
    }

    @Override
    protected void release() {
        getState().q(jumpListener);
        ActorPool.put(effectPath, this);
    }

    @Override
    public void reset() {
    }
}
