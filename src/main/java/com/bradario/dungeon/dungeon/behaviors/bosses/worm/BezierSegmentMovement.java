package com.bradario.dungeon.dungeon.behaviors.bosses.worm;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

//Class for moving along a segment
public class BezierSegmentMovement {
    //The segment along which we will move
    BezierSegment segment;

    //The current position in percent
    float locationInPercent = 0;
    //The current position in units
    float location = 0;

    public BezierSegmentMovement() {
        segment = null;
    }

    public boolean finished() {
        return locationInPercent >= 1f;
    }

    /**
     * setSegment must have been called first.
     */
    public Vector2 getPosition() {
        return segment.createPoint(locationInPercent);
    }

    public void next(float speed) {
        location += speed;
        // Converts units to a fraction of the segment. For example, 50 units on a 200-long segment
        // gives 0.25.
        locationInPercent = location / segment.length;
        locationInPercent = MathUtils.clamp(locationInPercent, 0f, 1f);
    }

    public void reset() {
        location = 0;
        locationInPercent = 0;
    }

    public void setSegment(BezierSegment s) {
        segment = s;
        reset();
    }
}
