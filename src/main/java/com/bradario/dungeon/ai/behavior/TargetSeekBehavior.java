/*
 * Walks its unit to collectibles one after another. Collectibles arrive through onEvent code 0 and
 * join candidates. chooseNearestTarget picks the one closest on x and enters state 2. In state 2,
 * updateSeek faces and moves toward the target. Once distanceToTarget drops below seekRange, it
 * collects and removes the target and picks the next. With the list empty, currentTarget is null
 * and the following update calls setIdle.
 */
package com.bradario.dungeon.ai.behavior;

import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.ai.enemy.Collectible;
import com.bradario.dungeon.progress.units.UnitModel;

public class TargetSeekBehavior extends BasicEnemy {
    protected Array<Collectible> candidates = new Array<>();
    protected Collectible currentTarget;
    /**
     * Расстояние, на котором цель считается достигнутой.
     */
    protected static int seekRange = 100;

    public TargetSeekBehavior(UnitModel model) {
        super(model);
    }

    protected void updateSeek(float deltaTime) {
        // A missing target, or a target without an entity, ends seeking instead of failing.
        if (currentTarget == null || currentTarget.entity == null) {
            setIdle();
            return;
        }
        faceTarget(currentTarget.entity);
        moveToTarget();

        // Достигнув цели, подбираем ее и выбираем следующую ближайшую.
        boolean inRange = distanceToTarget < seekRange;
        if (inRange) {
            if (!currentTarget.isCollected()) {
                currentTarget.collect();
            }
            candidates.removeValue(currentTarget, true);
            chooseNearestTarget();
        }
    }

    protected void startWalk() {
        // The walk animation starts only when coming from a state other than 1 or 2, so choosing a
        // new target while already walking does not restart it.
        if (state != 1 && state != 2) playWalk();
        state = 2;
    }

    protected void chooseNearestTarget() {
        currentTarget = null;
        if (candidates.size > 0) {
            float nearestDist = 9.999999E06F;
            for (int i = 0; i < candidates.size; i++) {
                Collectible candidate = candidates.get(i);
                float dist = Math.abs(entity.position.x -
                        candidate.entity.position.x);
                if (dist < nearestDist) {
                    nearestDist = dist;
                    currentTarget = candidate;
                }
            }
            // Runs only when at least one candidate exists, so an empty list leaves state
            // unchanged.
            startWalk();
        }
    }

    /**
     * Получаем новую цель и выбираем ближайшую.
     */
    @Override
    public void onEvent(int eventCode, Object arg) {
        if (eventCode == 0) {
            Collectible targetEvent = (Collectible) arg;
            candidates.add(targetEvent);
            chooseNearestTarget();
        }
    }

    @Override
    public void init() {
        super.init();
        entity.subscribe(1, this);
    }

    @Override
    public void update(float dt) {
        super.update(dt);
        if (state == 2) {
            updateSeek(dt);
        }
    }
}
