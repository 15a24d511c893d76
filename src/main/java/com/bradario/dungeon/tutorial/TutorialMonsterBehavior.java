/*
 * A SimpleMonsterLogic for tutorial monsters: it walks toward the hero until close and on camera,
 * and its attack hook does nothing.
 */
package com.bradario.dungeon.tutorial;

import com.bradario.dungeon.dungeon.behaviors.CameraFollow;
import com.bradario.dungeon.dungeon.behaviors.SimpleMonsterLogic;
import com.bradario.dungeon.test.model.MonsterModel;

public class TutorialMonsterBehavior extends SimpleMonsterLogic {

    public TutorialMonsterBehavior(MonsterModel m) {
        super(m);
    }

    /**
     * Moves only while the monster is outside the camera in x or dstToHeroX is at least 450;
     * otherwise it clears its animation tracks. The step is the speed toward the hero, cut to
     * -dstToHeroX when larger than the remaining distance, e.g. speed 5 with distance 3.
     */
    @Override
    protected void moveToHero() {
        float moveSpeed = monsterModel.getMoveSpeed();
        if (!CameraFollow.getInstance().ContainsX(go.position) ||
                dstToHeroX >= 450) {
            float velocity = -dirToHeroX * moveSpeed;
            movingJumping.move(Math.abs(velocity) < dstToHeroAbsX ? velocity : -dstToHeroX);
        } else {
            animationState.clearTracks();
        }
    }

    /**
     * Empty, so tutorial monsters never start an attack.
     */
    @Override
    protected void startAttack() {
    }
}
