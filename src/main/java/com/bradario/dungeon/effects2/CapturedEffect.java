package com.bradario.dungeon.effects2;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.battle.point.PointCard;
import com.bradario.dungeon.progress.AssetPaths;
import com.bradario.dungeon.ui.ActorPool;
import com.bradario.dungeon.ui.AnimatedActor;

import f.d.c.g_2;

/**
 * Pooled by class, since every instance loads the same asset; a null from obtain means a new one
 * is built.
 */
public class CapturedEffect extends AnimatedActor implements ActorPool.Poolable {
    private Runnable callback;

    private String animationName = "captured";
    private String effectPath = AssetPaths.fxDir+"dot_fx";
    private String barEventName = "BAR_EVENT";

    private f.d.c.b.d_2 barEventListener = new f.d.c.b.c() {
        @Override
        public void d(f.d.c.b.g_2 entry) {
            remove();
        }

        @Override
        public void c(f.d.c.b.g_2 entry, g_2 event) {
            // Matches by substring, so any event whose name includes BAR_EVENT runs the callback,
            // once per such event.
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
        // Offset from the point's center: a center at (100, 200) puts the effect's center at (110,
        // 190).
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
        // Removed before pooling so a reused instance never holds the listener twice.
        getState().q(barEventListener );
        ActorPool.put(CapturedEffect.class, this);
    }

    @Override
    public void reset() {
    }
}
