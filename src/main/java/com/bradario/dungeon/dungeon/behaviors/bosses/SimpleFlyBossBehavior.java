/*
 * Turns the boss into a flier: its walking controller is switched off and a FlyUnionBehavior,
 * built with 2 and 3.5, is attached.
 */
package com.bradario.dungeon.dungeon.behaviors.bosses;

import com.bradario.dungeon.dungeon.behaviors.FlyUnionBehavior;
import com.bradario.dungeon.dungeon.behaviors.SimpleBossBehavior;
import com.bradario.dungeon.test.model.MonsterModel;

public class SimpleFlyBossBehavior extends SimpleBossBehavior {
    public static String TAG = "SimpleFlyBossBehavior";

    private FlyUnionBehavior flyBehavior;

    public SimpleFlyBossBehavior(MonsterModel model) {
        super(model);
    }

    @Override
    public void onStart() {
        super.onStart();
        movingJumping.setActive(false);
        movingJumping.setCanPush(true);
        flyBehavior = go.addBehavior(new FlyUnionBehavior(this, 2, 3.5f));
    }

    @Override
    public void startDie() {
        // The flying behavior gets its die call before the base boss.
        flyBehavior.startDie();
        super.startDie();
    }
}
