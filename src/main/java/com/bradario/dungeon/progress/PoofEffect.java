/*
 * Pooled one-shot spine effect shown at a point on the effects layer. obtain reuses an ActorPool
 * instance or builds one, runs init, and adds it to Config.game.fxLayer with touch disabled. The d
 * callback of endListener calls remove(), and release passes that listener to q before returning
 * the actor to the pool.
 */
package com.bradario.dungeon.progress;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.Config;
import com.bradario.dungeon.ui.ActorPool;
import com.bradario.dungeon.ui.AnimatedActor;

/** Эффект исчезновения*/
public class PoofEffect extends AnimatedActor implements ActorPool.Poolable{
    private String effectName ="fx";
    private String effectPath  = AssetNames.fxDir +"poof";

    private com.esotericsoftware.spine.AnimationState.AnimationStateListener endListener = new com.esotericsoftware.spine.AnimationState.AnimationStateAdapter(){
        @Override
        public void d(com.esotericsoftware.spine.AnimationState.TrackEntry e) {
            PoofEffect.this.remove();
        }
    };

    public static PoofEffect obtain(float x, float y) {
        PoofEffect poofEffect = (PoofEffect) ActorPool.obtain(PoofEffect.class);
        if(poofEffect == null){
            poofEffect = new PoofEffect();
        }
        poofEffect.init(x, y);
        poofEffect.setTouchable(Touchable.disabled);
        Config.game.fxLayer.addActor(poofEffect);
        return poofEffect;
    }

    private void init(float x, float y){
        // Runs on every obtain, so a pooled instance reloads its skeleton each time it is reused.
        loadSkeleton(effectPath);
        setPosition(x,y, Align.center);
        setAnimation(effectName,false);
        getAnimationState().a(endListener);
    }

    @Override
    protected void release() {
        getAnimationState().q(endListener);
        ActorPool.free(PoofEffect.class, this);
    }

    @Override
    public void onDone() {

    }
}
