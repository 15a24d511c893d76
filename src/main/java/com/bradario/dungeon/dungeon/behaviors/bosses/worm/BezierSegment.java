/*
 * Models a quadratic Bezier curve from start through a control point to end. It samples the curve
 * into a fixed list of points and approximates its length as the sum of the straight distances
 * between consecutive samples. Instances are reused through HashPools: create obtains one or
 * builds a new one, init overwrites all three points and rebuilds the path, and free returns it to
 * the pool. reverse swaps the endpoints and rebuilds, so the path runs the other way.
 */
package com.bradario.dungeon.dungeon.behaviors.bosses.worm;

import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.ext.HashPools;

import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Vector2;

public class BezierSegment implements HashPools.Poolable {
    /**
     * The loop runs from 0 through this value inclusive, giving 26 samples.
     */
    private static int POINTS_COUNT = 25;
    /**
     * Scratch vector shared by calcLen and createPoint, so those calls must not interleave.
     */
    private Vector2 tmp = new Vector2();
    Vector2 p0 = new Vector2(100, 100);
    Vector2 p1 = new Vector2(200, 200);
    Vector2 p2 = new Vector2(300, 100);
    Array<Vector2> path = new Array<>();
    // The length of the segment.
    float length = 0;

    private BezierSegment() {
    }

    /**
     * Polyline sum, which is slightly shorter than the true arc; the result is 0 for a path of
     * zero or one point.
     */
    private float calcLen() {
        length = 0f;
        Vector2 previous = null;
        for (int i = 0; i < path.size; i++) {
            Vector2 current = path.get(i);
            if (previous != null) {
                float l = tmp.set(current).sub(previous).len();
                length += l;
            }
            previous = current;
        }
        return length;
    }

    /**
     * Returns a pooled segment, or a new one, set to the given points.
     */
    public static BezierSegment create(Vector2 start, Vector2 controlPoint, Vector2 end) {
        // Returns null when the pool is empty, which the next line handles.
        BezierSegment obj = (BezierSegment) HashPools.obtain(BezierSegment.class);
        obj = obj == null ? new BezierSegment() : obj;
        return obj.init(start, controlPoint, end);
    }

    private BezierSegment init(Vector2 start, Vector2 controlPoint, Vector2 end) {
        this.p0.set(start);
        this.p1.set(controlPoint);
        this.p2.set(end);
        createPath();
        return this;
    }

    public void createPath() {
        path.clear();
        for (int i = 0; i <= POINTS_COUNT; i++) {
            // For i from 0 to 25, the progress values step through 0, 0.04, 0.08 up to 1.
            float progress = (float) i / POINTS_COUNT;
            path.add(createPoint(progress));
        }
        length = calcLen();
    }

    public Vector2 createPoint(float progress) {
        // Each call allocates a fresh vector, so the stored path points never alias one another or
        // tmp.
        Vector2 point = Bezier.quadratic(new Vector2(), progress, p0, p1, p2, tmp);
        return point;
    }

    public void free() {
        // The segment must not be used after this call, because create can hand it out again.
        HashPools.free(BezierSegment.class, this);
    }

    public Array<Vector2> getPath() {
        return path;
    }

    public void reverse() {
        // This local hides the field tmp.
        Vector2 tmp = new Vector2();
        tmp.set(p0);
        p0.set(p2);
        p2.set(tmp);
        createPath();
    }

    @Override
    public void onPoolDispose() {

    }
}
