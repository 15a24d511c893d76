package com.bradario.dungeon.dungeon.behaviors.bosses.worm;

import java.util.Comparator;

import z.w_2;

/**
 * Orders points by distance to the target position, nearest first.
 */
public class WaypointComparator implements Comparator<w_2> {

    private w_2 targetPosition = new w_2();

    public WaypointComparator setTargetPosition(w_2 targetPosition) {
        // Copies the value, so later changes to the caller's object do not affect ordering.
        this.targetPosition.set(targetPosition);
        return this;
    }

    @Override
    public int compare(w_2 e1, w_2 e2) {
        float d1 = w_2.dst(targetPosition.x, targetPosition.y, e1.x, e1.y);
        float d2 = w_2.dst(targetPosition.x, targetPosition.y, e2.x, e2.y);
        // signum keeps differences under 1 from truncating to 0 (equal) in the int cast.
        return (int) Math.signum(d1 - d2);
    }
}
