/*
 * Makes a boss fly by switching its animation component to flying mode and attaching a BossMotion
 * component on entry. stopBehavior stops that motion before the inherited stop logic runs.
 */
package com.bradario.dungeon.boss.behaviors;

import com.bradario.dungeon.ai.enemy.BossBehavior;
import com.bradario.dungeon.ai.enemy.BossMotion;
import com.bradario.dungeon.hero.MonsterModel;

/**
 * Boss that flies using a BossMotion component.
 */
public class SimpleFlyBossBehavior extends BossBehavior {
    public static String behaviorName = "SimpleFlyBossBehavior";
    private BossMotion flyMotion;

    public SimpleFlyBossBehavior(MonsterModel model) {
        super(model);
    }

    @Override
    public void stopBehavior() {
        // flyMotion is set only in onEnter, so stopBehavior relies on onEnter having run first.
        flyMotion.stop();
        super.stopBehavior();
    }

    @Override
    public void onEnter() {
        super.onEnter();
        animComponent.setEnabled(false);
        // start fly
        animComponent.setFlying(true);
        BossMotion motion = new BossMotion(this, 2, 3.5f);
        entity.addComponent(motion);
        flyMotion = motion;
    }
}
