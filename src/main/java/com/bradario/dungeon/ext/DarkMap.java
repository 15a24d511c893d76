/*
 * ObjectMap filled from alternating key and value arguments, e.g. new DarkMap<>("a", 1, "b", 2);
 * an odd count logs a message and leaves the map empty. randomKey and randomValue copy the keys or
 * values into an array and pick one of them.
 */
package com.bradario.dungeon.ext;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.common.DarkUtils;

public class DarkMap<K, V> extends ObjectMap<K, V> {
    public DarkMap(Object... o) {
        super();
        if (o.length % 2 != 0) {
            DarkUtils.log("ObjectMapFabric bad size");
            return;
        }
        for (int i = 0; i < o.length; i += 2) {
            // Unchecked casts: a key or value of the wrong type fails only later, where it is
            // used.
            put((K) o[i], (V) o[i + 1]);
        }
    }

    /**
     * Array.random returns null when the map is empty; the same holds for randomValue.
     */
    public K randomKey(){
        return keys().toArray().random();
    }

    public V randomValue() {
        return values().toArray().random();
    }
}
