/*
 * Boss variant of the simple monster logic. It sets monsterType to 1, hides the health bar and
 * turns off pushing after the base start, and plays the boss-kill sound after the base death
 * handling.
 */
package com.bradario.dungeon.dungeon.behaviors;

import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.model.MonsterModel;

public class SimpleBossBehavior extends SimpleMonsterLogic {
    private static final float DEFAULT_MOVE_SCALE = 1f;
    private static final float FREEZE_MOVE_SCALE = 0.5f;

    public SimpleBossBehavior(MonsterModel monsterModel) {
        super(monsterModel);
        monsterType = 1;
    }

    @Override
    public void freeze(boolean value) {
        inFreeze = value;
        // Example: while frozen, both movement and animation run at 0.5 speed. Unfreezing restores
        // both to 1.
        float moveScale = inFreeze ? FREEZE_MOVE_SCALE : DEFAULT_MOVE_SCALE;
        movingJumping.setMoveScale(moveScale);
        ragdoll.getActor().getAnimationState().setTimeScale(moveScale);
    }

    protected boolean isBossAlive() {
        return !isDie();
    }

    protected boolean isHeroAlive() {
        return !heroBehavior.isDie();
    }

    @Override
    protected void onMonsterDie(boolean immediately) {
        super.onMonsterDie(immediately);
        SoundManager.ins().playSound(AssetPath.BOSS_KILL);
    }

    @Override
    public void onStart() {
        super.onStart();
        healthBar.setVisible(false);
        movingJumping.setCanPush(false);
    }
}
