/*
 * Holds one shared Box2D World behind the static instance, along with the scale between world
 * units and Box2D meters and the fixed stepping settings. init() creates the world, so it has to
 * run before the stepping, ray-cast, body and debug methods, and dispose() releases it. The debug
 * report reuses one static buffer and one body array between calls.
 */
package com.bradario.dungeon.physics;

import com.badlogic.gdx.physics.box2d.RayCastCallback;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import com.badlogic.gdx.math.Vector2;

/**
 * Convenient wrapper over usual box2d
 *
 */
public class Physics {
    public static Physics instance = new Physics();
    //    How many pixels in 1 meter
    public static float BOX_TO_WORLD = 20;
    /**
     * With BOX_TO_WORLD at 20 this is 0.05, so 100 world units become 5 meters. It is computed
     * once, so changing BOX_TO_WORLD later does not update it.
     */
    public static float WORLD_TO_BOX = 1f / BOX_TO_WORLD;
    public static float timeStep = 1.f / 30.f;
    //    for more accuracy takes more time,
    //     medium accuracy = 2-5
    public static int velocityIterations = 5;
    public static int positionIterations = 5;

    public static Material zeroMaterial = new Material(0, 0, 0);
    private static StringBuilder stringBuilder = new StringBuilder(100);
    private static String BODIES_STRING = "\n*bodies: ", FIXTURES_STRING = "\n*fixtures: ", JOINTS_STRING = "\n*joints: ", CONTACTS = "\n*contacts: ";
    /**
     * Refilled by calcActiveBodies on each debug report instead of allocating a new list.
     */
    private Array bodyArray = new Array();

    public World world;

    private int calcActiveBodies() {
        // getBodies replaces the array's contents with every body in the world, and the loop
        // counts those that are active.
        world.getBodies(bodyArray);
        int activeBodies = 0;
        for (int i = 0; i < bodyArray.size; i++) {
            if (((Body) bodyArray.get(i)).isActive()) activeBodies++;
        }
        return activeBodies;
    }

    public static void destroyBody(Body b) {
        Physics.instance.world.destroyBody(b);
    }

    /**
     * @param x1       — x первой точки
     * @param y1       — y первой точки
     * @param x2       — x второй точки
     * @param y2       — y второй точки
     * @param callback обработчик коллизий
     */
    public static void rayCastBox(float x1, float y1, float x2, float y2, RayCastCallback callback) {
        // The coordinates go straight to Box2D, so they are expected in meters. raycastWorld
        // converts from world units first.
        instance.world.rayCast(callback, x1, y1, x2, y2);
    }

    /**
     * @param p1       — первая точка
     * @param p2       — вторая точка
     * @param callback обработчик коллизий
     */

    public static void raycastWorld(Vector2 p1, Vector2 p2, RayCastCallback callback) {
        rayCastBox(PhUtils.toBox(p1.x), PhUtils.toBox(p1.y), PhUtils.toBox(p2.x), PhUtils.toBox(p2.y), callback);
    }

    public void dispose() {
        world.dispose();
    }

    public StringBuilder getDebugStringBuilder() {
        stringBuilder.setLength(0);
        // The output reads like "\n*bodies: 3/5", with active bodies before the slash and all
        // bodies after it.
        stringBuilder.append(BODIES_STRING).append(calcActiveBodies()).append('/').append(world.getBodyCount());
        stringBuilder.append(FIXTURES_STRING).append(world.getFixtureCount());
        stringBuilder.append(JOINTS_STRING).append(world.getJointCount());
        stringBuilder.append(CONTACTS).append(world.getContactCount());
        return stringBuilder;
    }

    public void init(Vector2 gravity, boolean ContinuousPhysics) {
        // The second argument lets idle bodies sleep.
        world = new World(gravity, true);
        world.setContinuousPhysics(ContinuousPhysics);
    }

    public void update(float delta) {
        // delta is ignored, so each call advances exactly 1/30 s no matter how long the frame
        // took.
        world.step(timeStep, velocityIterations, positionIterations);
    }

    public void updateOneIteration(float delta) {
        // With the default 5 velocity iterations this steps 1/150 s, using a single velocity and
        // position iteration.
        world.step(timeStep / velocityIterations, 1, 1);
    }

    public void update(float timeStep, int velocityIterations, int positionIterations) {
        world.step(timeStep, velocityIterations, positionIterations);
    }

}
