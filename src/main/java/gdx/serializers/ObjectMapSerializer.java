/*
 * Kryo serializer for libGDX ObjectMap and its subclasses, writing the entry count, a false flag,
 * and then each key and value. setGenerics stores the key and value classes when they are final,
 * and the next read or write uses them once and then clears them. With a known class, keys are
 * written bare and values as nullable objects; otherwise each key and value carries its own class.
 * Write and read must see the same generics, or the stream is misread.
 */
package gdx.serializers;

import com.badlogic.gdx.utils.ObjectMap;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

import java.util.Iterator;

/**
 * Serializes {@link ObjectMap} instances. Subclasses choose the concrete map type through {@link #createMap(int)}.
 * <p>
 * Keys and values whose generic type is final are written with that type's serializer, all others with their class.
 * **/

public class ObjectMapSerializer<T extends ObjectMap> extends Serializer<T> {
    /**
     * Set only by setGenerics and cleared by the next read or write.
     */
    private Class keyClass;
    private Class valueClass;

    @Override
    public T copy(Kryo kryo, T original) {
        // The copy is shallow, so keys and values are shared with the original.
        T copy = createMap(original.size);
        kryo.reference(copy);
        copy.putAll(original);
        return copy;
    }

    /**
     * Subclasses override this to pick the map class that read and copy build.
     */
    public T createMap(int size) {
        return (T) new ObjectMap(size);
    }

    @Override
    public T read(Kryo kryo, Input input, Class<T> type) {
        int length = input.readVarInt(true);
        // The flag is read only to stay aligned with write, and its value is ignored.
        input.readBoolean();
        T map = createMap(length);
        Serializer keySerializer = null;
        Class keyClass = null;
        // The fields are copied into locals and cleared before any entry is read, because reading
        // a value can reach this same serializer for a nested map and call setGenerics again.
        if (this.keyClass != null) {
            keyClass = this.keyClass;
            keySerializer = kryo.getSerializer(keyClass);
            this.keyClass = null;
        }
        Serializer valueSerializer = null;
        Class valueClass = null;
        if (this.valueClass != null) {
            valueClass = this.valueClass;
            valueSerializer = kryo.getSerializer(valueClass);
            this.valueClass = null;
        }
        // Registering the map before its entries lets a value that refers back to the map resolve
        // to it.
        kryo.reference(map);
        for (int i = 0; i < length; i++) {
            Object key = keySerializer != null ? kryo.readObject(input, keyClass, keySerializer) : kryo.readClassAndObject(input);
            // Values may be null with a known class, but keys may not.
            Object value = valueSerializer != null ? kryo.readObjectOrNull(input, valueClass, valueSerializer)
                    : kryo.readClassAndObject(input);
            map.put(key, value);
        }
        return map;
    }

    @Override
    public void write(Kryo kryo, Output output, T map) {
        // The size and the flag come first, mirroring the order read expects.
        output.writeVarInt(map.size, true);
        output.writeBoolean(false);
        Serializer keySerializer = null;
        if (keyClass != null) {
            keySerializer = kryo.getSerializer(keyClass);
            keyClass = null;
        }
        Serializer valueSerializer = null;
        if (valueClass != null) {
            valueSerializer = kryo.getSerializer(valueClass);
            valueClass = null;
        }
        Iterator entries = map.iterator();
        while (entries.hasNext()) {
            ObjectMap.Entry entry = (ObjectMap.Entry) entries.next();
            if (keySerializer != null)
                kryo.writeObject(output, entry.key, keySerializer);
            else
                kryo.writeClassAndObject(output, entry.key);
            if (valueSerializer != null)
                kryo.writeObjectOrNull(output, entry.value, valueSerializer);
            else
                kryo.writeClassAndObject(output, entry.value);
        }
    }

    @Override
    public void setGenerics(Kryo kryo, Class[] generics) {
        keyClass = null;
        valueClass = null;
        // Only final types are kept, because another class could be a subclass whose actual class
        // must be written. Example: a String key is kept, while an Object key leaves keyClass
        // null.
        if (generics != null && generics.length > 0) {
            if (generics[0] != null && kryo.isFinal(generics[0])) keyClass = generics[0];
            if (generics.length > 1 && generics[1] != null && kryo.isFinal(generics[1])) valueClass = generics[1];
        }
    }}
