/*
 * Flying monster: after the base start it switches off the jumping movement and attaches a
 * FlyUnionBehavior for motion. When it starts dying, the fly behavior is told first and the base
 * death logic runs after it.
 */
package com.bradario.dungeon.dungeon.behaviors;

import com.bradario.dungeon.test.model.MonsterModel;

public class SimpleFlyMonsterBehavior extends SimpleMonsterLogic {

    private FlyUnionBehavior flyBehavior;

    public static String TAG = "SimpleFlyMonsterBehavior";

    public SimpleFlyMonsterBehavior(MonsterModel monsterModel) {
        super(monsterModel);
    }

    @Override
    public void onStart() {
        super.onStart();
        movingJumping.setActive(false);
        flyBehavior = go.addBehavior(new FlyUnionBehavior(this, 1f, 2.5f));
    }

    @Override
    public void startDie() {
        flyBehavior.startDie();
        super.startDie();
    }

}
