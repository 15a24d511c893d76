package com.bradario.dungeon.dungeon.behaviors.hell;

import com.badlogic.gdx.graphics.Color;
import com.bradario.dungeon.engine.Behavior;
import com.bradario.dungeon.engine.Coloring;
import com.bradario.dungeon.ext.HashPools;
import com.bradario.dungeon.ext.SpineSkeletonActor;

/**
 * Pooled behavior that tints the gold monster of hell gold while attached. The effect is held, so
 * hit flashes and other colour effects do not replace it until the behavior is removed.
 */
public class MonsterGoldColor extends Behavior {
    private SpineSkeletonActor monsterActor;
    private Coloring coloring;

    public static MonsterGoldColor create(SpineSkeletonActor monsterActor) {
        MonsterGoldColor result = (MonsterGoldColor) HashPools.obtain(MonsterGoldColor.class);
        // An empty pool yields null, so a fresh instance is made.
        if (result == null)
            result = new MonsterGoldColor();
        result.monsterActor = monsterActor;
        return result;
    }

    @Override
    public void onAttach() {
        coloring = Coloring.get(Color.GOLD);
        monsterActor.setEffect(coloring);
        monsterActor.setHoldEffect(true);
    }

    @Override
    public void onDetach() {
        monsterActor.setHoldEffect(false);
        monsterActor.setEffect(null);
        coloring.free();
        HashPools.free(MonsterGoldColor.class, this);
    }
}
