/*
 * Lets a unit stay near the player and visit collectibles one by one. init attaches a
 * NearestTargetFinder and a WalkMovement to the same entity, so both must be in place before
 * update runs. Each update steers toward the finder's nearest collectible. Once WalkMovement
 * reports it reached, the finder collects and drops it so the next nearest is chosen. With no
 * candidates, the unit follows the player within 100 units.
 */
package com.bradario.dungeon.ai.behavior;

import com.bradario.dungeon.ai.enemy.Collectible;
import com.bradario.dungeon.config.Constants;
import com.bradario.dungeon.progress.units.UnitModel;

/**
 * Держится рядом с игроком и по очереди подлетает к ближайшим объектам.
 */
public class HybridBehavior extends BasicEnemy {

    protected NearestTargetFinder targetFinder;
    protected WalkMovement movement2;

    @Override
    public void init() {
        super.init();
        NearestTargetFinder finder = new NearestTargetFinder();
        entity.addComponent(finder);
        targetFinder = finder;
        WalkMovement walk = new WalkMovement();
        entity.addComponent(walk);
        movement2 = walk;
    }

    @Override
    public void update(float dt) {
        updateCommon();
        if (targetFinder.hasNearest()) {
            pursue(targetFinder.getNearest());
            // removeNearest also collects the item if it is not already collected, then picks the
            // next nearest.
            if (movement2.isReached()) targetFinder.removeNearest();
        } else idle();
    }

    protected void idle() {
        movement2.follow(player, Constants.FOLLOW_SPEED, 100);
        //держимся рядом с игроком
    }

    private void pursue(Collectible s) {
        // getDistanceX still holds the value from the previous follow call, so the switch between
        // x-only approach and offset approach happens one frame late.
        if (movement2.getDistanceX() > 100) {
            movement2.follow(s.entity, Constants.FOLLOW_SPEED, 10);
            //приближаемся для преследования
        } else {
            movement2.followWithOffset(s.entity, 0, 50, Constants.FOLLOW_SPEED, 10);
            // подлетаем к цели со смещением 50 по оси Y.
        }
    }

    public HybridBehavior(UnitModel model) {
        super(model);
    }
}
