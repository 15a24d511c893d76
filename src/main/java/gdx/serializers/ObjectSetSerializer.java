/*
 * Kryo serializer for libGDX ObjectSet and its subclasses, writing the item count, a false flag
 * and then each item. A final item class given by setGenerics is used for one read or write and
 * then cleared, and items are then written without class information. Otherwise each item carries
 * its class.
 */
package gdx.serializers;

import com.badlogic.gdx.utils.ObjectSet;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

/**
 * Serializes {@link ObjectSet} instances. Subclasses choose the concrete set type through {@link #createSet(int)}. **/

public class ObjectSetSerializer<T extends ObjectSet> extends Serializer<T> {
    /**
     * Set only by setGenerics and cleared after one use.
     */
    private Class itemClass;

    @Override
    public T copy(Kryo kryo, T original) {
        T copy = createSet(original.size);
        kryo.reference(copy);
        copy.addAll(original);
        return copy;
    }

    /**
     * Subclasses override this to choose the set class built by read and copy.
     */
    protected T createSet(int size) {
        return (T) new ObjectSet(size);
    }

    @Override
    public T read(Kryo kryo, Input input, Class<T> type) {
        int length = input.readVarInt(true);
        // This flag is ignored, as write always stores false.
        input.readBoolean();
        T set = createSet(length);
        // Registered before the items, so a back reference to the set resolves.
        kryo.reference(set);
        Serializer serializer = null;
        Class itemClass = null;
        // The field is cleared before the items are read, so a nested set that uses this
        // serializer sets its own generics.
        if (this.itemClass != null) {
            itemClass = this.itemClass;
            serializer = kryo.getSerializer(itemClass);
            this.itemClass = null;
        }
        if (serializer != null) {
            for (int i = 0; i < length; i++)
                set.add(kryo.readObject(input, itemClass, serializer));
        } else {
            for (int i = 0; i < length; i++)
                set.add(kryo.readClassAndObject(input));
        }
        return set;
    }

    @Override
    public void write(Kryo kryo, Output output, T set) {
        output.writeVarInt(set.size, true);
        output.writeBoolean(false);
        Serializer serializer = null;
        if (itemClass != null) {
            serializer = kryo.getSerializer(itemClass);
            itemClass = null;
        }
        if (serializer != null) {
            for (Object item : set)
                kryo.writeObject(output, item, serializer);
        } else {
            for (Object item : set)
                kryo.writeClassAndObject(output, item);
        }
    }

    @Override
    public void setGenerics(Kryo kryo, Class[] generics) {
        itemClass = null;
        // An item class is kept only for final types.
        if (generics != null && generics.length > 0 && kryo.isFinal(generics[0])) itemClass = generics[0];
    }}
