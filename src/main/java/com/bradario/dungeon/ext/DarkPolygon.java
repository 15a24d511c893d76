package com.bradario.dungeon.ext;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Shape2D;
import com.badlogic.gdx.math.Vector2;

/**
 * Transformable polygon for fast modification of default {@link Polygon}
 */
public class DarkPolygon implements Shape2D {
    /**
     * One Polygon is reused, so every getPolygon call returns the same object.
     */
    private Polygon polygon;
    private float[] transformedVertices, vertices;
    private float offsetX, offsetY, originX, originY, rotation, scaleX = 1, scaleY = 1;
    /**
     * Every setter sets this flag; the transformed vertices are recomputed only while it is set.
     */
    private boolean dirty = true;

    /**
     * Takes x,y pairs: an even length of at least 6. The array is kept by reference, not copied.
     */
    public DarkPolygon(float[] vertices) {
        polygon = new Polygon();

        if (vertices.length < 6) {
            throw new IllegalArgumentException("polygons must contain at least 3 points.");
        }
        this.vertices = vertices;
    }

    public Polygon getPolygon() {
        polygon.setPosition(offsetX, offsetY);
        polygon.setOrigin(originX, originY);
        polygon.setRotation(rotation);
        polygon.setScale(scaleX, scaleY);
        polygon.setVertices(vertices);
        return polygon;
    }

    public float[] getTransformedVertices() {
        if (!dirty) return transformedVertices;
        dirty = false;

        float[] vertices = this.vertices;
        // After rewriteVerts, vertices is the old output buffer, so writing it in place would corrupt the
        // source.
        if (transformedVertices == null || transformedVertices.length != vertices.length || transformedVertices == vertices)
            transformedVertices = new float[vertices.length];
        float[] transformedVertices = this.transformedVertices;

        float ox = offsetX;
        float oy = offsetY;
        float originX = this.originX;
        float originY = this.originY;
        float scaleX = this.scaleX;
        float scaleY = this.scaleY;
        // Scale is applied about the origin, then rotation, then the offset. Example: (2,0), scale
        // 2, rotation 90, offset (1,1) gives (4,0), then (0,4), then (1,5).
        boolean scale = scaleX != 1 || scaleY != 1;
        float rotation = this.rotation;
        float cos = MathUtils.cosDeg(rotation);
        float sin = MathUtils.sinDeg(rotation);
        for (int i = 0, n = vertices.length; i < n; i += 2) {
            float x = vertices[i] - originX;
            float y = vertices[i + 1] - originY;

            // Scale
            if (scale) {
                x *= scaleX;
                y *= scaleY;
            }

            // Rotate
            if (rotation != 0) {
                float oldX = x;
                x = cos * x - sin * y;
                y = sin * oldX + cos * y;
            }

            transformedVertices[i] = x + ox + originX;
            transformedVertices[i + 1] = y + oy + originY;
        }
        return transformedVertices;
    }

    /**
     * Vertices are kept; only the transform goes back to identity.
     */
    public DarkPolygon reset() {
        offsetX = 0;
        offsetY = 0;
        originX = 0;
        originY = 0;
        rotation = 0;
        scaleX = 1;
        scaleY = 1;
        dirty = true;
        return this;
    }

    /**
     * Returns true if the specified point is contained within the polygon. Similar to {@link Polygon}.contains()
     */
    @Override
    public boolean contains(float x, float y) {
        float[] vertices = getTransformedVertices();
        int numFloats = vertices.length;
        int intersections = 0;
        for (int i = 0; i < numFloats; i += 2) {
            float x1 = vertices[i];
            float y1 = vertices[i + 1];
            // The modulo wraps the last edge back to the first vertex.
            float x2 = vertices[(i + 2) % numFloats];
            float y2 = vertices[(i + 3) % numFloats];
            // Half-open test: a horizontal edge fails both checks, so the division never runs for
            // it. Counts edge crossings to the right of the point.
            if (((y1 <= y && y < y2) || (y2 <= y && y < y1)) && x < ((x2 - x1) / (y2 - y1) * (y - y1) + x1)) {
                intersections++;
            }
        }
        // An odd crossing count means the point is inside.
        return (intersections & 1) == 1;
    }

    /**
     * Set current transformed vertexes in new vertexes buffer
     */
    public DarkPolygon rewriteVerts() {
        // setVertices must come before reset, so the baked shape matches what was shown before.
        float[] transformedVertices = getTransformedVertices();
        setVertices(transformedVertices);
        reset();
        return this;
    }

    //Setters

    /**
     * Sets the polygon offset.
     */
    public DarkPolygon setPosition(float x, float y) {
        offsetX = x;
        offsetY = y;
        dirty = true;
        return this;
    }

    /**
     * Sets the rotation of the polygon, in degrees.
     */
    public DarkPolygon setRotation(float degrees) {
        rotation = degrees;
        dirty = true;
        return this;
    }

    /**
     * Sets the polygon scale.
     */
    public DarkPolygon setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        dirty = true;
        return this;
    }

    /**
     * Sets the vertices of the polygon, relative to the origin.
     */
    public DarkPolygon setVertices(float[] vertices) {
        if (vertices.length < 6) {
            throw new IllegalArgumentException("polygons must contain at least 3 points.");
        }
        this.vertices = vertices;
        dirty = true;
        return this;
    }

    /**
     * Returns true if the specified point is contained within the polygon.
     */
    @Override
    public boolean contains(Vector2 point) {
        return contains(point.x, point.y);
    }
}
