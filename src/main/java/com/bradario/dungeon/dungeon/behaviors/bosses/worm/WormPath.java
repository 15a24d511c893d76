/*
 * Holds the head's queue of Bezier curves and moves worm parts. moveHead steers the head toward a
 * target point on its current curve and switches to the next queued curve once the current one is
 * finished. moveSegment pulls a follower straight toward the part ahead. checkSize caps the queue.
 */
package com.bradario.dungeon.dungeon.behaviors.bosses.worm;

import com.badlogic.gdx.utils.Array;

import com.badlogic.gdx.math.Vector2;

public class WormPath {
    private static int SEGMENTS_COUNT = 10;
    private Vector2 tmp = new Vector2();
    public Array<BezierSegment> segments = new com.badlogic.gdx.utils.Array<>();

    public void checkSize() {
        // Only one curve is removed per call, so the queue can briefly exceed SEGMENTS_COUNT.
        if (segments.size > SEGMENTS_COUNT) {
            BezierSegment bS = segments.removeIndex(0);
            bS.free();
        }
    }

    public void moveHead(WormSegment s, float speed, float dstBetweenPoints) {
        BezierSegmentMovement move = s.movement;

        if (move.segment == null) {
            // Needs at least one queued curve on first use.
            move.setSegment(segments.first());
        } else {
            if (move.finished()) {
                int index = segments.indexOf(move.segment, true);
                // With no newer curve queued, the head stays on the finished one.
                if (index + 1 < segments.size) {
                    index++;
                    move.setSegment(segments.get(index));
                }
            }
        }
        Vector2 p = move.getPosition();
        // epsilonEquals compares each axis separately, so the target advances once the head is
        // within 50 units on both x and y (for a step of 100).
        if (s.position.epsilonEquals(p, dstBetweenPoints / 2))
            move.next(dstBetweenPoints);

        p = move.getPosition();
        // When the head is exactly on the target, nor leaves a zero vector, so the head does not
        // move.
        Vector2 direction = tmp.set(p).sub(s.position).nor();
        s.position.add(direction.scl(speed));
    }

    public void moveSegment(WormSegment prevSegment, WormSegment curSegment,
                            float speed) {
        Vector2 direction = tmp.set(prevSegment.position)
                .sub(curSegment.position).nor();
        curSegment.position.add(direction.scl(speed));
    }
}
