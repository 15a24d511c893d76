/*
 * Plays a one-shot "captured" Spine animation beside a point card and runs a caller-supplied
 * callback when an animation event whose name contains BAR_EVENT fires. spawnNear takes a pooled
 * instance keyed by this class or builds a new one, sets it up just right of and below the card's
 * center, and adds it to the card's parent. The listener removes the actor when its d method is
 * invoked, and release detaches the listener and returns the actor to the pool.
 */
package com.bradario.dungeon.effects2;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.battle.point.PointCard;
import com.bradario.dungeon.progress.AssetPaths;
import com.bradario.dungeon.ui.ActorPool;
import com.bradario.dungeon.ui.AnimatedActor;

import com.esotericsoftware.spine.Event;

public class CapturedEffect extends AnimatedActor implements ActorPool.Poolable {
    private Runnable callback;

    private String animationName = "captured";
    private String effectPath = AssetPaths.fxDir+"dot_fx";
    private String barEventName = "BAR_EVENT";

    private com.esotericsoftware.spine.AnimationState.AnimationStateListener barEventListener = new com.esotericsoftware.spine.AnimationState.AnimationStateAdapter() {
        @Override
        public void d(com.esotericsoftware.spine.AnimationState.TrackEntry entry) {
            remove();
        }

        @Override
        public void c(com.esotericsoftware.spine.AnimationState.TrackEntry entry, Event event) {
            if (event.a().c().contains(barEventName)) {
                callback.run();
            }
        }
    };

    public static CapturedEffect spawnNear(PointCard point, Runnable callback) {
        CapturedEffect effect = (CapturedEffect) ActorPool.obtain(CapturedEffect.class);
        if (effect == null)
            effect = new CapturedEffect();

        float pointX = point.getX(Align.center);
        float pointY = point.getY(Align.center);
        // The center is shifted by +10 on x and -10 on y, so a card centered at (100, 200) gets
        // the effect centered at (110, 190).
        effect.setupEffect(pointX+10, pointY-10, callback);

        point.getParent().addActor(effect);
        return effect;
    }

    private void setupEffect(float x, float y, Runnable callback) {
        loadEffect(effectPath);
        setPosition(x, y, Align.center);
        play(animationName, false);
        getState().h();
        getState().a(barEventListener);

        this.callback = callback;
    }

    @Override
    protected void release() {
        getState().q(barEventListener );
        ActorPool.put(CapturedEffect.class, this);
    }

    @Override
    public void reset() {
    }
}
