/*
 * Keeps a ray segment from start along direction with length minLen, and recomputes end after
 * every setter. The end point is found by copying direction, scaling it to minLen and adding
 * start. For example, start (10,20), direction (3,4) and minLen 10 give end (16,28). Only the
 * direction's angle matters, because its length is always replaced.
 */
package com.bradario.dungeon.dungeon.behaviors.weapon;

import com.badlogic.gdx.math.Vector2;

public class Ray {
    public static final Vector2 DIRECTION_TOP = new Vector2(0, 1f);
    public static final Vector2 DIRECTION_RIGHT = new Vector2(1, 0);
    public static final Vector2 DIRECTION_BOTTOM = new Vector2(0, -1f);
    public static final Vector2 DIRECTION_LEFT = new Vector2(-1f, 0);

    public Vector2 start, end, direction;
    public float minLen;

    public Ray() {
        direction = new Vector2(1, 1);
        start = new Vector2(1, 1);
        end = new Vector2(1, 1);
    }

    /**
     * Высчитывает максимально дальную точчку, которой может достигнуть луч(без луча)
     */
    private void setEndPoint() {
        end.set(direction);
        // A zero direction keeps length zero under setLength, so end then equals start.
        end.setLength(minLen);
        end.add(start);
    }

    public void create(float x, float y, Vector2 targetDirection, float shootMinLength) {
        direction.set(targetDirection);
        minLen = shootMinLength;
        start.set(x, y);
        setEndPoint();
    }

    public float getAngle() {
        return direction.angle();
    }

    public void rotate(float a) {
        // setAngle sets an absolute angle in degrees; it does not add a to the current angle.
        direction.setAngle(a);
        setEndPoint();
    }

    public void setRayDir(Vector2 targetDir) {
        direction.set(targetDir);
        setEndPoint();
    }

    public void setRayLen(float shootMinLength) {
        minLen = shootMinLength;
        setEndPoint();
    }

    public void setRayStart(float x, float y) {
        // Like the other setters, this recomputes end.
        start.set(x, y);
        setEndPoint();
    }

    public void create(float x, float y, float dirAngle, float shootMinLength) {
        direction.setAngle(dirAngle);
        minLen = shootMinLength;
        start.set(x, y);
        setEndPoint();
    }

}
