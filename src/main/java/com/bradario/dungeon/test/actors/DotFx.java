/*
 * A one-shot Spine effect played next to a map point. It runs a callback when the animation fires
 * its bar event, and it removes itself when the "captured" animation completes. Instances come
 * from and return to a HashPools pool keyed by this class. The effect is added to the point's
 * parent, not to the point itself, so it is a sibling of the point view.
 */
package com.bradario.dungeon.test.actors;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ext.HashPools;
import com.bradario.dungeon.ext.SpineSkeletonActor;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.map.PointView;

public class DotFx extends SpineSkeletonActor implements HashPools.Poolable {

    private String path = AssetPath.FX + "dot_fx", animationName = "captured";
    private String event_name = "BAR_EVENT";

    private AnimationState.AnimationStateListener animationStateListener = new AnimationState.AnimationStateAdapter() {
        @Override
        public void complete(AnimationState.TrackEntry trackEntry) {
            DotFx.this.remove();
        }

        @Override
        public void event(AnimationState.TrackEntry trackEntry, Event event) {

            // The match is on a substring, so any event name that contains BAR_EVENT triggers the
            // callback, and it may fire more than once in one playback.
            if (event.getData().getName().contains(event_name)) {
                runnable.run();
            }
        }
    };
    private Runnable runnable;

    public static DotFx create(PointView parent, Runnable barEventListener) {
        DotFx fx = (DotFx) HashPools.obtain(DotFx.class);
        if (fx == null) {
            fx = new DotFx();
        }
        // The effect sits 10 units right of and 10 units below the point's centre.
        fx.init(parent.getX(Align.center)+10, parent.getY(Align.center)-10,barEventListener);
        parent.getParent().addActor(fx);
        return fx;
    }

    private void init(float x, float y,  Runnable barEventListener) {
        init(path);
        setPosition(x, y, Align.center);
        playAnimation(animationName, false);
        // This clears every listener on the animation state, not only this class's own one, so a
        // recycled instance starts with exactly one listener.
        getAnimationState().clearListeners();

        getAnimationState().addListener(animationStateListener);
        // The callback must be non-null if the animation fires a bar event, since the listener
        // calls it without a check.
        this.runnable = barEventListener;
    }


    @Override
    protected void free() {
        getAnimationState().removeListener(animationStateListener);
        HashPools.free(DotFx.class,this);
    }

    @Override
    public void onPoolDispose() {

    }


}
