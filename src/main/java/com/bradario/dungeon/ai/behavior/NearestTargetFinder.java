/*
 * Keeps a list of collectibles received through onEvent code 0 and tracks the one nearest its
 * entity on x. Each addition or removal rescans the whole list, so nearest reflects positions at
 * that moment and is not refreshed as objects move.
 */
package com.bradario.dungeon.ai.behavior;

import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.ai.enemy.Collectible;

/**
 * Назначение этого компонента - определить ближайший объект из
 * полученного списка.
 */
public class NearestTargetFinder extends com.bradario.dungeon.debug.Component {
    private Array<Collectible> candidates = new Array<>();
    private Collectible nearest;

    private void updateNearest() {
        nearest = null;
        if (candidates.size > 0) {
            // Sentinel of about ten million. A candidate farther than that on x is never chosen,
            // and ties keep the earlier entry because the comparison is strict.
            float nearestDist = 9.999999E06F;
            for (int i = 0; i < candidates.size; i++) {
                Collectible candidate = candidates.get(i);
                float dist = Math.abs(entity.position.x - candidate.entity.position.x);
                if (dist < nearestDist) {
                    nearestDist = dist;
                    nearest = candidate;
                }
            }
        }
    }

    @Override
    public void onEvent(int eventCode, Object arg) {
        // Имея список, можно легко найти ближайший объект.
        if (eventCode == 0) {
            Collectible targetEvent = (Collectible) arg;
            candidates.add(targetEvent);
            updateNearest();
        }
    }

    @Override
    public void init() {
        //Добавляем наш обработчик событий. Он будет следить за найденными целями.
        entity.subscribe(1, this);
    }

    public void removeNearest() {
        // Requires a current nearest candidate, so only call this after hasNearest returns true.
        if (!nearest.isCollected()) {
            nearest.collect();
        }
        // Removes by identity, so only this exact object leaves the list.
        candidates.removeValue(nearest, true);
        updateNearest();
    }

    public Collectible getNearest() {
        return nearest;
    }

    public boolean hasNearest() {
        return nearest != null;
    }
}
