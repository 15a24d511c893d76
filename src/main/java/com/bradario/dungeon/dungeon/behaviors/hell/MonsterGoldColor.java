package com.bradario.dungeon.dungeon.behaviors.hell;

import com.badlogic.gdx.graphics.Color;
import com.bradario.dungeon.ext.HashPools;
import com.bradario.dungeon.ext.SpineSkeletonActor;
import com.bradario.dungeon.engine.Coloring;
import com.bradario.dungeon.engine.Behavior;

/**
 * Tints the target gold from onAttach until onDetach; instances come from and return to
 * HashPools.
 */
public class MonsterGoldColor extends Behavior {
    protected SpineSkeletonActor target;
    private Coloring tint;

    public static MonsterGoldColor create(SpineSkeletonActor target) {
        MonsterGoldColor effect = (MonsterGoldColor) HashPools.obtain(MonsterGoldColor.class);

        // An empty pool yields null, so a fresh instance is made.
        if (effect == null) {
            effect = new MonsterGoldColor();
        }

        effect.setTarget(target);
        return effect;
    }

    @Override
    public void onAttach() {
        tint = Coloring.get(Color.GOLD);
        target.setEffect(tint);
        target.setHoldEffect(true);
    }

    @Override
    public void onDetach() {
        target.setHoldEffect(false);
        target.setEffect(null);
        // The tint is detached before it is freed, and the effect then returns itself to the pool,
        // so it must not be used after onDetach.
        tint.free();
        HashPools.free(MonsterGoldColor.class, this);
    }

    public void setTarget(SpineSkeletonActor target) {
        this.target = target;
    }
}
