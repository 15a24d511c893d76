/*
 * Loads a Tiled arena map and keeps its layout in static fields. load reads the spawn points, the
 * border rectangle and the ground polyline from the map's "objects" layer, turns them into Box2D
 * shapes for GOFactory's border and ground objects, and loads the background atlas. The border
 * queries read borderRect, so they reflect the last load, and unload releases the paths that load
 * stored.
 */
package com.bradario.dungeon.dungeon.model;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.maps.objects.CircleMapObject;
import com.badlogic.gdx.maps.objects.PolygonMapObject;
import com.badlogic.gdx.maps.objects.PolylineMapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.bradario.dungeon.dungeon.GONames;
import com.bradario.dungeon.dungeon.GOFactory;
import com.bradario.dungeon.engine.Assets;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.physics.Physics;
import com.bradario.dungeon.physics.PhUtils;
import com.bradario.dungeon.common.DarkUtils;

/**
 * Static state of the arena that is loaded now. load overwrites every field.
 */
public class DungeonBuilder {

    /**
     * left spawn pos
     */
    public static Vector2 spawn0Position = new Vector2();

    /**
     * right spawn pos
     */
    public static Vector2 spawn1Position = new Vector2();

    /**
     * hero spawn pos
     */
    public static Vector2 heroSpawnPosition = new Vector2();

    /**
     * bounds of arena
     */
    public static Rectangle borderRect = new Rectangle();
    /**
     * ground of arena
     */
    public static Polygon groundPolygon = new Polygon();
    /**
     * Path given to the last load; unload releases the map by it.
     */
    public static String tmxPath;
    public static String backAtlasName;
    public static String frontName;

    public static TiledMap tiledMap;

    /**
     * Divisor from pixels to Box2D units for the shape helpers; createGroundChain uses
     * PhUtils.toBox instead.
     */
    private static float pixelsPerMeter = Physics.BOX_TO_WORLD;


    /**
     * Keeps x inside the border's horizontal range: with borderRect x=10 and width=990, x=-5 gives
     * 10 and x=2000 gives 1000.
     */
    public static float borderClampX(float x) {
        return MathUtils.clamp(x, getLeftX(), getRightX());
    }

    /**
     * True only when the entity's rectangle fits between the left and right border edges; its
     * vertical position is not checked.
     */
    public static boolean containsMonster(GameObject entity) {
        float left = entity.getRectangle().x;
        float right = entity.getRectangle().x + entity.getRectangle().width;
        return (getLeftX() <= left) && (getRightX() >= right);
    }

    /**
     * Unlike containsMonster, this tests only the entity's position point, and in both axes.
     */
    public static boolean contains(GameObject entity) {
        return borderRect.contains(entity.position);
    }

    /**
     * Three edges in the rectangle's local coordinates, (0,0) up to (0,h), across to (w,h) and
     * down to (w,0), so there are walls and a ceiling but no bottom edge.
     */
    private static Shape createGroundChain(Rectangle r) {
        ChainShape chainShape = new ChainShape();
        chainShape.createChain(new float[]{0, 0, 0, PhUtils.toBox(r.height), PhUtils.toBox(r.width), PhUtils.toBox(r.height),
                PhUtils.toBox(r.width), 0});
        return chainShape;
    }

    private static ChainShape toChainShape(float[] vertices) {
        // Pairs the flat x,y array into points: {100,50, 200,50} becomes (100,50) and (200,50)
        // divided by pixelsPerMeter, and an odd last value is dropped.
        Vector2[] v = new Vector2[vertices.length / 2];
        for (int i = 0; i < vertices.length / 2; i++) {
            v[i] = new Vector2();
            v[i].x = vertices[i * 2] / pixelsPerMeter;
            v[i].y = vertices[i * 2 + 1] / pixelsPerMeter;
        }

        ChainShape cs = new ChainShape();
        cs.createChain(v);

        return cs;
    }

    /**
     * Extends the ground line with a point at y = 0 below its first and its last vertex
     */
    private static void setGroundPolygon(float[] vertices, Polygon ground) {
        int zeroPoint = 2;
        // Two extra points make four extra floats: {10,5, 20,8} becomes {10,0, 10,5, 20,8, 20,0},
        // closing the area between the line and y = 0.
        float[] ground_vertices = new float[vertices.length + 4];
        ground_vertices[0] = vertices[0];
        ground_vertices[1] = 0;
        // Copies the input two slots to the right, leaving the first and last pairs free for the y
        // = 0 points.
        for (int i = zeroPoint; i < ground_vertices.length - zeroPoint; i++) {
            ground_vertices[i] = vertices[i - zeroPoint];
        }
        ground_vertices[ground_vertices.length - zeroPoint] = vertices[vertices.length - 2];
        ground_vertices[ground_vertices.length - 1] = 0;

        ground.setVertices(ground_vertices);
    }

    /**
     * Chooses the converter by the object's class; any other class, or null, yields null.
     */
    private static Shape toShape(MapObject mapObject) {
        if (mapObject instanceof RectangleMapObject) {
            return rectangleShape((RectangleMapObject) mapObject
            );
        }

        if (mapObject instanceof PolygonMapObject) {
            return polygonShape((PolygonMapObject) mapObject);
        }

        if (mapObject instanceof PolylineMapObject) {
            return polylineShape((PolylineMapObject) mapObject
            );
        }

        if (mapObject instanceof CircleMapObject) {
            return circleShape((CircleMapObject) mapObject
            );
        }
        return null;
    }

    public static float getCenterX() {
        return borderRect.x + borderRect.width / 2;
    }

    private static ChainShape polylineShape(PolylineMapObject polylineObject) {
        // Transformed vertices include the object's position, so the chain is in map coordinates,
        // not relative to the object.
        float[] vertices = polylineObject.getPolyline().getTransformedVertices();
        return toChainShape(vertices);
    }

    private static CircleShape circleShape(CircleMapObject circleObject) {
        Circle circle = circleObject.getCircle();
        CircleShape circleShape = new CircleShape();
        circleShape.setRadius(circle.radius / pixelsPerMeter);
        circleShape.setPosition(
                new Vector2(
                        circle.x / pixelsPerMeter,
                        circle.y / pixelsPerMeter
                ));

        return circleShape;
    }


    public static Polygon getGround() {
        return groundPolygon;
    }

    public static float getLeftX() {
        return borderRect.x;
    }

    private static PolygonShape polygonShape(PolygonMapObject polygonObject) {
        PolygonShape polygon = new PolygonShape();
        float[] vertices = polygonObject.getPolygon().getTransformedVertices();

        float[] worldVertices = new float[vertices.length];

        for (int i = 0; i < vertices.length; ++i) {
            System.out.println(vertices[i]);
            worldVertices[i] = vertices[i] / pixelsPerMeter;
        }

        polygon.set(worldVertices);
        return polygon;
    }

    private static PolygonShape rectangleShape(RectangleMapObject rectangleObject) {
        Rectangle rectangle = rectangleObject.getRectangle();
        return boxShape(rectangle);
    }

    private static PolygonShape boxShape(Rectangle rectangle) {
        PolygonShape polygon = new PolygonShape();
        // size holds the box centre, not its extent: for x=100 and width=40 it is 120 before
        // scaling, while setAsBox gets the half width 20.
        Vector2 size = new Vector2((rectangle.x + rectangle.width * 0.5f) / pixelsPerMeter,
                (rectangle.y + rectangle.height * 0.5f) / pixelsPerMeter);
        polygon.setAsBox(rectangle.width * 0.5f / pixelsPerMeter,
                rectangle.height * 0.5f / pixelsPerMeter,
                size,
                0.0f);
        return polygon;
    }

    public static float getRightX() {
        return borderRect.x + borderRect.getWidth();
    }

    public static float getWidth() {
        return getRightX() - getLeftX();
    }

    /**
     * Needs an "objects" layer with rectangle objects spawn0, spawn1, hero_spawn and border and a
     * polyline object named ground; a missing spawn or border object throws a
     * NullPointerException, and a ground of another kind fails at the PolylineMapObject cast.
     */
    public static void load(String TMXpath) {
        tmxPath = TMXpath;
        tiledMap = Assets.loadNow(TMXpath, TiledMap.class);

        MapLayer objects = tiledMap.getLayers().get("objects");
        MapObjects properties = objects.getObjects();

        RectangleMapObject spawn = (RectangleMapObject) properties.get("spawn0");
        // getPosition writes the rectangle's bottom-left corner into the vector it is given and
        // returns it, so set copies the vector onto itself.
        spawn0Position.set(spawn.getRectangle().getPosition(spawn0Position));
        spawn1Position.set(((RectangleMapObject) properties.get("spawn1")).getRectangle().getPosition(spawn1Position));
        heroSpawnPosition.set(((RectangleMapObject) properties.get("hero_spawn")).getRectangle().getPosition(heroSpawnPosition));

        // borderRect is the map object's own Rectangle, so the inset below also changes it inside
        // tiledMap.
        borderRect = ((RectangleMapObject) properties.get("border")).getRectangle();
        // Built before the inset below, so the physics border spans the full rectangle while the
        // query methods see the narrowed one.
        Shape groundChain = createGroundChain(borderRect);
        GOFactory.createBorder(GONames.BORDER, groundChain);

        MapObject ground = properties.get("ground");
        Shape shape = toShape(ground);
        GOFactory.createGround(shape);
        // The same ground object feeds both the physics shape and groundPolygon.
        PolylineMapObject g = (PolylineMapObject) ground;
        float[] vertices = g.getPolyline().getTransformedVertices();
        setGroundPolygon(vertices, DungeonBuilder.groundPolygon);

        String folderPath = DarkUtils.getPathWithoutMapName(tmxPath);
        backAtlasName = folderPath + "back.atlas";
        frontName = folderPath + DarkUtils.getMapFilenameWithoutPathAndExtension(tmxPath) + ".png";
        // Narrows only the left side: x=0 and width=1000 become x=10 and width=990, so the right
        // edge stays at 1000.
        borderRect.x += 10;
        borderRect.width -= 10;
        // Only the atlas is loaded here. frontName is only stored.
        Assets.loadNow(backAtlasName, TextureAtlas.class);
    }

    public static float randomX() {
        return MathUtils.random(borderRect.x, borderRect.x + borderRect.width);
    }

    public static void unload() {
        // Unloads the atlas and the map. frontName is not unloaded here.
        Assets.unloadNow(backAtlasName);
        Assets.unloadNow(tmxPath);
    }
}
