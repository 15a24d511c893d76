/*
 * Keeps static free lists of Poolable objects, one per key hash code. free pushes an object onto
 * the list for its key, obtain pops the most recently freed one or returns null, and dispose
 * notifies each pooled object before emptying the map. Lists are created lazily on first use by
 * either call, and all state is static and shared process-wide.
 */
package com.bradario.dungeon.ext;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

import java.util.Iterator;

/**
 * Free lists of {@link Poolable} objects, keyed by the hash code of a key object.
 */
public class HashPools {
    /**
     * Map keys are the boxed hash codes from getPool, not the key objects, so keys with equal hash
     * codes share one list.
     */
    public static final ObjectMap<Object, Array> pools = new ObjectMap();
    private static StringBuilder stringBuilder = new StringBuilder(1000);
    private static String TITLE_STRING = "\nHashPools: ";
    private static String KEY_STRING = "\n*key: ";
    private static String SIZE_STRING = " size: ";
    private static String CLASS_STRING = " class: ";

    /**
     * Disposes all the pool objects.
     */
    public static void dispose() {
        for (ObjectMap.Entry<Object, Array> entry : pools) {
            for (Poolable item : (Array<Poolable>) entry.value) {
                item.onPoolDispose();
            }
        }
        pools.clear();
    }

    public static void free(Object key, Poolable object) {
        getPool(key).add(object);
    }

    public static StringBuilder getDebugStringBuilder() {
        stringBuilder.setLength(0);
        stringBuilder.append(TITLE_STRING).append(pools.size);
        for (ObjectMap.Entry<Object, Array> entry : pools) {
            stringBuilder.append(KEY_STRING).append(entry.key).append(SIZE_STRING).append(entry.value.size);
            //Display class
            if (entry.value.size != 0) {
                Object firstObject = entry.value.first();
                // Only the first entry's class is shown, as a sample of the list.
                stringBuilder.append(CLASS_STRING).append(((Poolable) firstObject).getClass().getSimpleName());
            }
        }
        return stringBuilder;
    }

    private static Array getPool(Object key) {
        int id = key.hashCode();
        Array<Poolable> array = pools.get(id);
        if (array == null) {
            array = new Array<>();
            pools.put(id, array);
        }
        return array;
    }

    /**
     * Gets the pool item for the key, or null.
     */
    public static <T extends Poolable> T obtain(Object key) {
        Array freeObjects = getPool(key);
        // The cast below is unchecked, so T must match what was freed under this key.
        if (freeObjects.size == 0)
            return null;
        else
            return (T) freeObjects.pop();
    }

    public interface Poolable {
        void onPoolDispose();
    }

}
