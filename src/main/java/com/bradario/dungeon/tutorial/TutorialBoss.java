/*
 * Drives a tutorial monster whose movement halts near the player and whose attack hook does
 * nothing.
 */
package com.bradario.dungeon.tutorial;

import com.bradario.dungeon.ai.enemy.BossController;
import com.bradario.dungeon.ai.enemy.MonsterAi;
import com.bradario.dungeon.hero.MonsterModel;

public class TutorialBoss extends MonsterAi {

    public TutorialBoss(MonsterModel data) {
        super(data);
    }

    @Override
    protected void applyVelocity() {
        if (BossController.getInstance().isPlayerNear(entity.position) &&
                (velocityX < 450)) {
            animState.stop();
        } else {
            float velX = data.getMoveSpeed() * -direction;
            // Uses velX when its magnitude is below speedX, otherwise the negated current
            // velocityX; with move speed 100 and direction 1, velX is -100.
            animComponent.setVelocity(Math.abs(velX) < speedX ? velX : -velocityX);
        }
    }

    @Override
    protected void fireAttack() {

    }
}
