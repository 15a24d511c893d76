/*
 * Keeps a static registry of game objects and drives each object's attached behaviors through
 * start, update, render, contact, message, pause and finish callbacks. updateAll is the per-frame
 * entry point. It first delivers the messages queued by sendMessage. It then updates objects that
 * have already started, and collects unstarted objects into forStart and flagged objects into
 * forRemove. After the loop it starts the first group and finishes and removes the second.
 * Behaviors are held in an ordered array for dispatch, and in a map keyed by each class on their
 * chain for lookup. Objects created with pooling go back to HashPools under their name when
 * finished.
 */
package com.bradario.dungeon.engine;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.ext.HashPools;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class GameObject implements BehaviorInterface, HashPools.Poolable {
    /**
     * Unordered array, so removeIndex moves the last element into the freed slot and object order
     * is not kept across removals.
     */
    public static Array<GameObject> gameObjects = new Array<GameObject>(false, 50);
    /**
     * Shared queue filled by every object's sendMessage and drained at the start of updateAll.
     */
    static Array<Message> messages = new Array<Message>();
    /**
     * Scratch lists reused by each updateAll: forStart holds GameObjects, forRemove holds boxed
     * indices into gameObjects.
     */
    static Array forStart = new Array(false, 50);
    static Array forRemove = new Array(false, 50);
    /**
     * Reused by getDebugStringBuilder, so each call overwrites the text a previous caller
     * received.
     */
    private static StringBuilder stringBuilder = new StringBuilder(100);

    private static String GAMEOBJECT_COUNT = "\n*go count: ";
    private static String MESSAGE_COUNT = "\n*msg count: ";
    private static String GAMEOBJECT_FORREMOVE = "\n*forRemove: ";
    private static String GAMEOBJECT_FORSTART = "\n*forStart: ";
    public Vector2 position = new Vector2();
    public Vector2 size = new Vector2();
    public float rotation = 0;
    /**
     * Shared result of every getRectangle variant: each call overwrites and returns this same
     * instance, so copy it to keep two results at once.
     */
    public Rectangle rectangle = new Rectangle();
    public Array<Behavior> behaviorArray = new Array<Behavior>();
    /**
     * Keys are the concrete behavior class and each superclass up to, but not including, Behavior;
     * a later behavior sharing a key overwrites it.
     */
    public ObjectMap<Class, Behavior> behaviorMap = new ObjectMap<Class, Behavior>();
    public String name;
    /**
     * Set again by addBehavior, so a newly attached behavior gets started in the next updateAll.
     */
    public boolean needStart = true;
    public boolean fromPool = false;
    public boolean usePooling = false;
    private boolean needRemove = false;

    private GameObject(String name) {
        this.name = name;
    }

    /**
     * Finishes every object, which also frees pooled ones, then empties the registry and the
     * message queue; forStart and forRemove are left as they are.
     */
    public static void clear() {
        finishAll();
        gameObjects.clear();
        messages.clear();
    }

    public static GameObject create(String name) {
        return create(name, false);
    }

    /**
     * Linear scan returning the first object whose name equals the argument, with null matching a
     * null name; returns null when none matches.
     */
    public static GameObject find(String name) {
        for (int i = 0; i < gameObjects.size; i++) {
            GameObject go = gameObjects.get(i);
            if (go.name == null ? name == null : go.name.equals(name))
                return go;
        }
        return null;
    }

    /**
     * Only calls onFinish; the objects stay registered.
     */
    public static void finishAll() {
        for (int i = 0; i < gameObjects.size; i++)
            gameObjects.get(i).onFinish();
    }

    public static StringBuilder getDebugStringBuilder() {
        stringBuilder.setLength(0);

        stringBuilder.append(GAMEOBJECT_COUNT).append(gameObjects.size);
        stringBuilder.append(MESSAGE_COUNT).append(messages.size);
        stringBuilder.append(GAMEOBJECT_FORREMOVE).append(forRemove.size);
        stringBuilder.append(GAMEOBJECT_FORSTART).append(forStart.size);

        return stringBuilder;
    }

    /**
     * True while some object has been flagged by remove() but not yet swept out by updateAll.
     */
    public static boolean hasObjectsForRemove() {
        for (int i = 0; i < GameObject.gameObjects.size; i++) {
            GameObject go = GameObject.gameObjects.get(i);
            if (go.needRemove)
                return true;
        }
        return false;
    }

    public static void onAfterRenderAll() {
        for (int i = 0; i < gameObjects.size; i++)
            gameObjects.get(i).onAfterRender();
    }

    public static void onAfterUpdateAll(float delta) {
        for (int i = 0; i < gameObjects.size; i++)
            gameObjects.get(i).onAfterUpdate(delta);
    }

    public static void pauseAll() {
        for (int i = 0; i < gameObjects.size; i++) {
            GameObject go = gameObjects.get(i);
            go.onPause();
        }
    }

    /**
     * Each queued message reaches every object's behaviors in queue order, whether the object or
     * behavior is active or not.
     */
    private static void processMessages() {
        for (Message m : messages) {
            for (int i = 0; i < gameObjects.size; i++) {
                gameObjects.get(i).onMessage(m.id, m.obj);
            }
        }
        messages.clear();
    }

    /**
     * Like clear, but leaves queued messages in place.
     */
    public static void removeAll() {
        for (int i = 0; i < gameObjects.size; i++) {
            GameObject go = gameObjects.get(i);
            go.onFinish();
        }
        gameObjects.clear();
    }

    public static void renderAllShapes(ShapeRenderer renderer) {
        for (int i = 0; i < gameObjects.size; i++) {
            GameObject go = gameObjects.get(i);
            go.onRenderShapes(renderer);
        }
    }

    public static void resumeAll() {
        for (int i = 0; i < gameObjects.size; i++) {
            GameObject go = gameObjects.get(i);
            go.onResume();
        }
    }

    public static void startAll() {
        for (int i = 0; i < gameObjects.size; i++)
            gameObjects.get(i).onStart();
    }

    /**
     * Messages are delivered first, so messages sent during the previous frame are seen before
     * this frame's updates.
     */
    public static void updateAll(float delta) {
        processMessages();

        // The size is re-read each pass, so objects created during an update are visited in the
        // same loop and queued for start.
        for (int i = 0; i < GameObject.gameObjects.size; i++) {
            GameObject go = GameObject.gameObjects.get(i);
            // A new object is only queued here; it gets onStart at the end of its first updateAll
            // and onUpdate from the next one.
            if (go.needStart)
                forStart.add(go);
            else
                go.onUpdate(delta);

            // A flagged object still received onUpdate above in this frame; its index is recorded
            // for removal below.
            if (go.needRemove) {
                forRemove.add(i);
            }
        }

        if (forStart.size != 0) {
            for (int i = 0; i < forStart.size; i++) {
                GameObject go = (GameObject) forStart.get(i);
                go.onStart();
            }
            forStart.clear();
        }

        if (forRemove.size != 0) {
            // Indices were added in ascending order, so walking backwards removes the highest
            // first. Unordered removal then only moves the last element into an already handled
            // slot. Example: with pending [1,3] and size 5, removing 3 moves index 4 into 3, and
            // index 1 still holds the intended object.
            for (int i = forRemove.size - 1; i >= 0; i--) {
                int index = (int) forRemove.get(i);
                GameObject go = GameObject.gameObjects.get(index);
                go.onFinish();
                GameObject.gameObjects.removeIndex(index);
            }
            forRemove.clear();
        }
    }

    /**
     * Sets the back-reference and calls onAttach before the behavior is registered.
     */
    public <T extends Behavior> T addBehavior(T o) {
        needStart = true;
        o.go = this;
        o.onAttach();
        behaviorArray.add(o);
        Class c = o.getClass();
        // Example: Enemy extends Mob extends Behavior gives the keys Enemy and Mob, both mapped to
        // the same behavior.
        while (true) {
            behaviorMap.put(c, o);
            if (c.getSuperclass().equals(Behavior.class))
                break;
            c = c.getSuperclass();
        }
        return o;
    }

    /**
     * Exact key lookup through an unchecked cast. It finds a behavior by any class on its chain,
     * and returns null when nothing is registered under that key.
     */
    public <T> T getBehavior(Class<T> tClass) {
        return (T) behaviorMap.get(tClass);
    }

    public float getHeight() {
        return size.y;
    }

    public Rectangle getRectangle() {
        // Centers the box on position. Example: position (10,20) and size (4,6) give x 8, y 17, w
        // 4, h 6.
        return rectangle.set(position.x - size.x / 2f, position.y - size.y / 2f, size.x, size.y);
    }

    public Rectangle getScaledRectangle(float scale) {
        // Scales about the center. Example: position (10,20), size (4,6) and scale 2 give x 6, y
        // 14, w 8, h 12.
        return rectangle.set(position.x - size.x * scale / 2f, position.y - size.y * scale / 2f, size.x*scale, size.y*scale);
    }

    public Rectangle getScaledRectangleWithOffset(float scale, float xOffset, float yOffset) {
        // The offset shifts the center before the scaled box is centered on it.
        return rectangle.set((position.x + xOffset) - size.x * scale / 2f,
                (position.y + yOffset) - size.y * scale / 2f, size.x*scale, size.y*scale);
    }

    public float getWidth() {
        return size.x;
    }

    public boolean isActive() {
        return !needStart && !needRemove;
    }

    public boolean isNeedRemove() {
        return needRemove;
    }

    @Override
    public void onAfterRender() {
        // Only behaviors whose active flag is set receive render and contact callbacks.
        for (int i = 0; i < behaviorArray.size; i++) {
            Behavior b = behaviorArray.get(i);
            if(b.active) {
                b.onAfterRender();
            }
        }
    }

    @Override
    public void onAfterUpdate(float delta) {
        for (int i = 0; i < behaviorArray.size; i++) {
            Behavior b = behaviorArray.get(i);
            if(b.active) {
                b.onAfterUpdate(delta);
            }
        }
    }

    @Override
    public void onContactBegin(GameObject go, Object data) {
        for (int i = 0; i < behaviorArray.size; i++) {
            Behavior b = behaviorArray.get(i);
            if(b.active) {
                b.onContactBegin(go, data);
            }
        }
    }

    @Override
    public void onContactEnd(GameObject go, Object data) {
        for (int i = 0; i < behaviorArray.size; i++) {
            Behavior b = behaviorArray.get(i);
            if(b.active) {
                b.onContactEnd(go, data);
            }
        }
    }

    @Override
    public void onFinish() {
        for (int i = 0; i < behaviorArray.size; i++)
            behaviorArray.get(i).onFinish();
        if (usePooling)
            HashPools.free(name, this);
    }

    @Override
    public void onInactiveUpdate(float delta){

    }

    /**
     * Delivered to all behaviors, active or not.
     */
    @Override
    public void onMessage(int id, Object obj) {
        for (int i = 0; i < behaviorArray.size; i++)
            behaviorArray.get(i).onMessage(id, obj);
    }

    @Override
    public void onPause() {
        for (int i = 0; i < behaviorArray.size; i++)
            behaviorArray.get(i).onPause();
    }

    @Override
    public void onPoolDispose() {
        for (int i = 0; i < behaviorArray.size; i++)
            behaviorArray.get(i).onPoolDispose();
    }

    @Override
    public void onRenderShapes(ShapeRenderer renderer) {
        for (int i = 0; i < behaviorArray.size; i++) {
            Behavior b = behaviorArray.get(i);
            if(b.active) {
                b.onRenderShapes(renderer);
            }
        }
    }

    /**
     * Resets each behavior, parks the object at (-1000, 1000) and clears rotation; size, behaviors
     * and needStart keep their values.
     */
    @Override
    public void onResetAfterPool() {
        for (int i = 0; i < behaviorArray.size; i++)
            behaviorArray.get(i).onResetAfterPool();
        position.set(-1000, 1000);
        rotation = 0;
    }

    @Override
    public void onResume() {
        // Objects that have not started yet do not pass resume to their behaviors.
        if (!needStart) {
            for (int i = 0; i < behaviorArray.size; i++)
                behaviorArray.get(i).onResume();
        }
    }

    /**
     * Clears the object flag, then starts only behaviors whose own needStart is set. Behaviors
     * already started are not restarted when addBehavior flags the object again, and start runs
     * whether a behavior is active or not.
     */
    @Override
    public void onStart() {
        needStart = false;
        for (int i = 0; i < behaviorArray.size; i++) {
            Behavior b = behaviorArray.get(i);

            if (b.needStart) {
                b.onStart();
                b.needStart = false;
            }
        }
    }

    @Override
    public void onUpdate(float delta) {
        // Inactive behaviors get onInactiveUpdate instead, so they still see every frame's delta.
        for (int i = 0; i < behaviorArray.size; i++) {
            Behavior b = behaviorArray.get(i);
            if (b.active) {
                b.onUpdate(delta);
            } else {
                b.onInactiveUpdate(delta);
            }

        }
    }

    /**
     * Each object fills its own rectangle field, so both boxes stay valid for the comparison, but
     * both fields are overwritten.
     */
    public boolean overlaps(GameObject go) {
        return getRectangle().overlaps(go.getRectangle());
    }

    /**
     * Removal is deferred to the next updateAll, which finishes the object and drops it from the
     * registry.
     */
    public void remove() {
        needRemove = true;
    }

    /**
     * Does nothing when no behavior is registered under that class.
     */
    public <T extends Behavior> void removeBehavior(Class<T> tClass) {
        removeBehavior(getBehavior(tClass));
    }

    /**
     * Delivered at the start of the next updateAll to every object, including the sender.
     */
    @Override
    public void sendMessage(int id, Object obj) {
        messages.add(Message.create(id, obj));
    }

    public void setSize(float width, float height) {
        size.set(width, height);
    }

    @Override
    public String toString() {
        return "GameObject{" +
                "name='" + name + '\'' +
                ", position=" + position +
                ", size=" + size +
                ", rotation=" + rotation +
                ", rectangle=" + rectangle +
                ", behaviorArray=" + behaviorArray +
                ", needRemove=" + needRemove +
                ", needStart=" + needStart +
                ", fromPool=" + fromPool +
                ", usePooling=" + usePooling +
                '}';
    }

    /**
     * Tries the pool keyed by name. A reused object is reset, marked fromPool and given a
     * zero-delta onUpdate, while its needStart keeps whatever value it had when freed. In either
     * case the removal flag is cleared and the object is appended to the registry.
     */
    public static GameObject create(String name, boolean usePooling) {
        GameObject go = null;
        if (usePooling)
            go = HashPools.obtain(name);
        if (go == null)
            go = new GameObject(name);
        else {
            go.onResetAfterPool();
            go.fromPool = true;
            go.onUpdate(0);
        }
        go.needRemove = false;
        go.usePooling = usePooling;
        gameObjects.add(go);
        return go;
    }

    public boolean overlaps(Rectangle bounds) {
        return getRectangle().overlaps(bounds);
    }

    /**
     * Removal is by identity. Every key on the behavior's class chain that maps to it is dropped, and onDetach
     * runs after the behavior is out of both collections.
     */
    public void removeBehavior(Behavior behavior) {
        if (behavior == null)
            return;
        behaviorArray.removeValue(behavior, true);
        //Удаление поведения в кэше
        Class c = behavior.getClass();
        while (true) {
            // A key that another behavior overwrote keeps pointing to that behavior, and a key the
            // removed behavior had taken over is not given back to an earlier one.
            if (behaviorMap.get(c) == behavior)
                behaviorMap.remove(c);
            if (c.getSuperclass().equals(Behavior.class))
                break;
            c = c.getSuperclass();
        }
        behavior.onDetach();
    }

    public void setSize(Vector2 size) {
        // Copies the components into this object's existing vector.
        this.size.set(size);
    }
}
