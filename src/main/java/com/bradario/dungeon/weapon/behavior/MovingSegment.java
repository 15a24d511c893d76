package com.bradario.dungeon.weapon.behavior;

import com.badlogic.gdx.math.Vector2;

/**
 * Represents a segment that is always emanating from a specified source.
 */
public class MovingSegment {
    public static final Vector2
            DOWN = new Vector2(0f, -1f);
    public float length;
    public Vector2 direction = new Vector2(1f, 1f);
    /**
     * Origin.
     */
    public Vector2 origin = new Vector2(1f, 1f);
    /**
     * End.
     */
    public Vector2 end = new Vector2(1f, 1f);

    /**
     * Recalculate the end point.
     */
    private void refreshEnd() {
        // End is origin plus direction scaled to length, so only the direction's angle matters.
        // Origin (10, 20), angle 90 and length 5 give end (10, 25). A zero direction vector leaves
        // end equal to origin.
        end.set(direction);
        end.setLength(length);
        end.add(origin);
    }

    /**
     * Set a new origin point, direction angle and length.
     *
     * @param x      X.
     * @param y      Y.
     * @param angle  Angle.
     * @param length Length.
     */
    public void setFromAngle(float x, float y, float angle, float length) {
        this.direction.setAngle(angle);
        this.length = length;
        this.origin.set(x, y);
        refreshEnd();
    }

    /**
     * Set a new origin point, direction and length.
     *
     * @param x        X.
     * @param y        Y.
     * @param vec      Direction.
     * @param newScale Length.
     */
    public void setFromVector(float x, float y, Vector2 vec, float newScale) {
        this.direction.set(vec);
        this.length = newScale;
        this.origin.set(x, y);
        refreshEnd();
    }

    /**
     * @return Direction angle.
     */
    public float getAngle() {
        return direction.angle();
    }

    /**
     * Sets angle of direction.
     *
     * @param angle Angle.
     */
    public void setAngle(float angle) {
        direction.setAngle(angle);
        refreshEnd();
    }

    /**
     * Set current length.
     *
     * @param length Length.
     */
    public void setLength(float length) {
        this.length = length;
        refreshEnd();
    }

    /**
     * Set new origin and recalculate the end point.
     *
     * @param x X.
     * @param y Y.
     */
    public void setOrigin(float x, float y) {
        this.origin.set(x, y);
        refreshEnd();
    }

}
