/*
 * Orders points by their distance to a stored target, nearest first. setTargetPosition copies the
 * target and returns this, so a comparator can be set up in one chained call.
 */
package com.bradario.dungeon.dungeon.behaviors.bosses.worm;

import java.util.Comparator;

import com.badlogic.gdx.math.Vector2;

public class WaypointComparator implements Comparator<Vector2> {

    private Vector2 targetPosition = new Vector2();

    public WaypointComparator setTargetPosition(Vector2 targetPosition) {
        this.targetPosition.set(targetPosition);
        return this;
    }

    @Override
    public int compare(Vector2 e1, Vector2 e2) {
        float d1 = Vector2.dst(targetPosition.x, targetPosition.y, e1.x, e1.y);
        float d2 = Vector2.dst(targetPosition.x, targetPosition.y, e2.x, e2.y);
        // The signum keeps the result to -1, 0 or 1, so a difference of 0.3 still counts as 1.
        return (int) Math.signum(d1 - d2);
    }
}
