/*
 * Base for Kryo serializers that keep an object's fields in an insertion-ordered, string-keyed
 * map. Subclasses fill the map with putValue, and writeValues and readValues pass the whole map
 * through Kryo as one class-tagged object. getValue returns the given default for missing keys.
 */
package com.bradario.dungeon.savedata;

import com.badlogic.gdx.utils.OrderedMap;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

/**
 * Базовый сериализатор, хранящий значения в словаре по строковым ключам.
 */
public abstract class ValueSerializer<T> extends Serializer<T> {
    public OrderedMap<String, Object> values;

    public ValueSerializer() {
        values = new OrderedMap<>();
    }

    /**
     * Позволяет сохранить пару ключ-значение
     */
    protected void putValue(String key, Object value) {
        values.put(key, value);
    }

    /**
     * Позволяет извлечь значение по ключу, приводя к нужному классу.
     */
    public <F> F getValue(Class<F> type, String key, Object defualtValue) {
        if (hasValue(key)) {
            // A key stored with a null value returns null, not the default, because hasValue
            // checks only the key. A value of another type throws ClassCastException.
            return type.cast(values.get(key));
        }
        return type.cast(defualtValue);
    }

    public boolean hasValue(String key) {
        return values.containsKey(key);
    }


    protected void readValues(Kryo kryo, Input input) {
        // Replaces the map instead of merging into it, so values put before reading are lost.
        values = (OrderedMap<String, Object>) kryo.readClassAndObject(input);
    }

    protected void writeValues(Kryo kryo, Output output) {
        kryo.writeClassAndObject(output, values);
    }

    public void setValues(OrderedMap<String, Object> values) {
        this.values = values;
    }
}
