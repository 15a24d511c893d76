/*
 * A base for Kryo serializers that store an object's fields as name-value pairs in one ObjectMap.
 * Writing fills the map with addToMap and emits it with saveMap; reading replaces it with loadMap
 * and pulls values back with getField.
 */
package com.bradario.dungeon.test.saving;

import com.badlogic.gdx.utils.ObjectMap;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public abstract class MySerializer<T> extends Serializer<T> {

    /**
     * The serializer itself holds this map, so entries stay between calls until loadMap or setMap
     * swaps it.
     */
    public ObjectMap map = new ObjectMap<>();

    protected void addToMap(String s, Object advObject) {
        map.put(s, advObject);
    }

    protected Object getField(String id) {
        return map.get(id);
    }

    protected <F> F getField(Class<F> type, String id) {
        return type.cast(map.get(id));
    }

    public <F> F getField(Class<F> type, String id, Object defaultValue) {
        // This checks whether the key is present rather than whether the value is null, so a key
        // saved with a null value returns null, not the default.
        if (hasField(id)) {
            return type.cast(map.get(id));
        }
        return type.cast(defaultValue);
    }

    public boolean hasField(String id) {
        return map.containsKey(id);
    }

    protected void loadMap(Kryo kryo, Input input) {
        map = (ObjectMap) kryo.readClassAndObject(input);
    }

    protected void saveMap(Kryo kryo, Output output) {
        kryo.writeClassAndObject(output, map);
    }

    public void setMap(ObjectMap map) {
        this.map = map;
    }
}
