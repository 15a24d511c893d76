package com.bradario.dungeon.ai.effect;

import com.badlogic.gdx.graphics.Color;
import com.bradario.dungeon.common.ObjectPools;
import com.bradario.dungeon.common.SpineActor;
import com.bradario.dungeon.engine.ColorTint;
import com.bradario.dungeon.debug.Component;

/**
 * Tints the target gold from onStart until onFinish; instances come from and return to
 * ObjectPools.
 */
public class GoldFlashEffect extends Component {
    protected SpineActor target;
    private ColorTint tint;

    public static GoldFlashEffect obtain(SpineActor target) {
        GoldFlashEffect effect = (GoldFlashEffect) ObjectPools.obtain(GoldFlashEffect.class);

        // An empty pool yields null, so a fresh instance is made.
        if (effect == null) {
            effect = new GoldFlashEffect();
        }

        effect.setTarget(target);
        return effect;
    }

    @Override
    public void onStart() {
        tint = ColorTint.obtain(Color.GOLD);
        target.setTint(tint);
        target.setTintEnabled(true);
    }

    @Override
    public void onFinish() {
        target.setTintEnabled(false);
        target.setTint(null);
        // The tint is detached before it is freed, and the effect then returns itself to the pool,
        // so it must not be used after onFinish.
        tint.free();
        ObjectPools.free(GoldFlashEffect.class, this);
    }

    public void setTarget(SpineActor target) {
        this.target = target;
    }
}
