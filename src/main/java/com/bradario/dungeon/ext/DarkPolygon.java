package com.bradario.dungeon.ext;

import com.badlogic.gdx.math.Polygon;

/**
 * Builds a polygon step by step: each transform is set, then rewriteVerts bakes it into the
 * vertices and clears it, so the next step starts from the result of the last one.
 */
public class DarkPolygon {
    private Polygon polygon;

    public DarkPolygon(float[] vertices) {
        // The vertices are copied, so the caller's array (it may come from a cache) is never
        // changed.
        polygon = new Polygon(vertices.clone());
    }

    public Polygon getPolygon() {
        return polygon;
    }

    public DarkPolygon rewriteVerts() {
        float[] transformed = polygon.getTransformedVertices().clone();
        polygon.setPosition(0, 0);
        polygon.setRotation(0);
        polygon.setScale(1, 1);
        polygon.setVertices(transformed);
        return this;
    }

    public DarkPolygon setPosition(float x, float y) {
        polygon.setPosition(x, y);
        return this;
    }

    public DarkPolygon setRotation(float degrees) {
        polygon.setRotation(degrees);
        return this;
    }

    public DarkPolygon setScale(float scaleX, float scaleY) {
        polygon.setScale(scaleX, scaleY);
        return this;
    }
}
