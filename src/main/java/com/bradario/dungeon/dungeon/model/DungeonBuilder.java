package com.bradario.dungeon.dungeon.model;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.maps.objects.PolylineMapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.dungeon.GOFactory;
import com.bradario.dungeon.dungeon.GONames;
import com.bradario.dungeon.engine.Assets;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.physics.PhUtils;

/**
 * Static state of the dungeon map that is loaded now. The map (.tmx) needs a layer "objects" with
 * the rectangles spawn0, spawn1, hero_spawn and border and the polyline ground. Beside the map lie
 * back.atlas (region "back") and the front layer, a png with the map's name.
 */
public class DungeonBuilder {
    /**
     * Dungeon bounds. The menu sets it too.
     */
    public static Rectangle borderRect = new Rectangle();
    /**
     * Ground line closed down to y = 0 at both ends.
     */
    public static Polygon groundPolygon = new Polygon();
    public static Vector2 spawn0Position = new Vector2();
    public static Vector2 spawn1Position = new Vector2();
    public static Vector2 heroSpawnPosition = new Vector2();
    public static String tmxPath;
    public static String backAtlasName;
    public static String frontName;
    public static TiledMap tiledMap;

    /**
     * Loads the map with its back atlas and front texture, reads the spawn points and bounds, and
     * creates the border walls and the ground bodies.
     */
    public static void load(String tmxPath) {
        DungeonBuilder.tmxPath = tmxPath;
        tiledMap = Assets.loadNow(tmxPath, TiledMap.class);
        MapObjects objects = tiledMap.getLayers().get("objects").getObjects();

        ((RectangleMapObject) objects.get("spawn0")).getRectangle().getPosition(spawn0Position);
        ((RectangleMapObject) objects.get("spawn1")).getRectangle().getPosition(spawn1Position);
        ((RectangleMapObject) objects.get("hero_spawn")).getRectangle().getPosition(heroSpawnPosition);
        borderRect.set(((RectangleMapObject) objects.get("border")).getRectangle());

        // walls on the left, top and right of the border; the ground closes the bottom
        GOFactory.createBorder(GONames.BORDER, createBorderChain(borderRect));

        float[] groundVertices = ((PolylineMapObject) objects.get("ground")).getPolyline().getTransformedVertices();
        GOFactory.createGround(createChain(groundVertices));
        setGroundPolygon(groundVertices);

        // objects are kept 10 away from the left wall; the right edge stays in place
        borderRect.x += 10;
        borderRect.width -= 10;

        String folder = DarkUtils.getPathWithoutMapName(tmxPath);
        backAtlasName = folder + "back.atlas";
        frontName = folder + DarkUtils.getMapFilenameWithoutPathAndExtension(tmxPath) + ".png";
        Assets.loadNow(backAtlasName, TextureAtlas.class);
        Assets.loadNow(frontName, Texture.class);
    }

    public static void unload() {
        Assets.unloadNow(backAtlasName);
        Assets.unloadNow(frontName);
        Assets.unloadNow(tmxPath);
        tiledMap = null;
    }

    /**
     * Open chain up the left side, along the top and down the right side of the rectangle.
     */
    private static ChainShape createBorderChain(Rectangle r) {
        return createChain(new float[]{
                r.x, r.y,
                r.x, r.y + r.height,
                r.x + r.width, r.y + r.height,
                r.x + r.width, r.y});
    }

    /**
     * Vertices are x,y pairs in world units.
     */
    private static ChainShape createChain(float[] vertices) {
        Vector2[] points = new Vector2[vertices.length / 2];
        for (int i = 0; i < points.length; i++) {
            points[i] = new Vector2(PhUtils.toBox(vertices[i * 2]), PhUtils.toBox(vertices[i * 2 + 1]));
        }
        ChainShape chain = new ChainShape();
        chain.createChain(points);
        return chain;
    }

    /**
     * For the line {10,5, 50,8} the polygon is {10,0, 10,5, 50,8, 50,0}.
     */
    private static void setGroundPolygon(float[] vertices) {
        float[] polygon = new float[vertices.length + 4];
        polygon[0] = vertices[0];
        polygon[1] = 0;
        System.arraycopy(vertices, 0, polygon, 2, vertices.length);
        polygon[polygon.length - 2] = vertices[vertices.length - 2];
        polygon[polygon.length - 1] = 0;
        groundPolygon.setVertices(polygon);
    }

    public static float getLeftX() {
        return borderRect.x;
    }

    public static float getRightX() {
        return borderRect.x + borderRect.width;
    }

    public static float getWidth() {
        return getRightX() - getLeftX();
    }

    public static float getCenterX() {
        return (getLeftX() + getRightX()) / 2f;
    }

    public static Polygon getGround() {
        return groundPolygon;
    }

    public static float borderClampX(float x) {
        return MathUtils.clamp(x, getLeftX(), getRightX());
    }

    public static float randomX() {
        return MathUtils.random(getLeftX(), getRightX());
    }

    /**
     * True when the object's position is inside the bounds.
     */
    public static boolean contains(GameObject go) {
        return borderRect.contains(go.position);
    }

    /**
     * True when the whole width of the object is between the left and the right bound.
     */
    public static boolean containsMonster(GameObject go) {
        Rectangle r = go.getRectangle();
        return getLeftX() <= r.x && getRightX() >= r.x + r.width;
    }
}
