/*
 * Kryo serializer for libGDX Array. It writes the element count followed by each element. When
 * Kryo announced a final element type through setGenerics just beforehand, elements are written
 * without class tags. Otherwise each element carries its own class. read mirrors write exactly, so
 * both sides must see the same generics state for the same array.
 */
package com.bradario.dungeon.multiplayer.net;

import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public class ArraySerializer extends Serializer<Array> {
    /**
     * One-shot state. It is set by setGenerics and cleared once an array uses it, so it applies
     * only to the array serialized next.
     */
    private Class genericType;

    public ArraySerializer() {
        // Null arrays are not handled here, so Kryo writes the null marker itself.
        setAcceptsNull(false);
    }

    @Override
    public void setGenerics(Kryo kryo, Class[] generics) {
        // Only a final class is kept. For a final class the concrete type is fixed on both sides,
        // which lets elements skip the class tag.
        if (generics != null && kryo.isFinal(generics[0])) {
            genericType = generics[0];
        } else {
            genericType = null;
        }
    }

    @Override
    public void write(Kryo kryo, Output output, Array object) {
        int length = object.size;
        // Variable-length encoding optimized for positive values: a count such as 5 takes one
        // byte.
        output.writeInt(length, true);
        if (length == 0) {
            // The hint is dropped even when there are no elements, so it cannot leak onto a later,
            // unrelated array.
            genericType = null;
            return;
        }
        Class genericType = this.genericType;
        if (genericType != null) {
            Serializer serializer = kryo.getSerializer(genericType);
            // Cleared before the elements are written, so nested arrays inside the elements do not
            // inherit this element type.
            this.genericType = null;
            for (Object element : object) {
                // Each element still carries a null marker, so null entries survive the round
                // trip.
                kryo.writeObjectOrNull(output, element, serializer);
            }
        } else {
            for (Object element : object) {
                // Without a hint, every element is prefixed with its class, which allows mixed
                // element types.
                kryo.writeClassAndObject(output, element);
            }
        }
    }

    @Override
    public Array read(Kryo kryo, Input input, Class<Array> type) {
        Array object = new Array();
        // The array is registered before its elements are read. This lets elements that reference
        // the array back resolve to this instance.
        kryo.reference(object);
        int length = input.readInt(true);
        Class genericType = this.genericType;
        if (genericType != null) {
            Serializer serializer = kryo.getSerializer(genericType);
            // Same clearing as in write. This keeps the read and write paths in lockstep for
            // nested arrays.
            this.genericType = null;
            for (int i = 0; i < length; i++) {
                object.add(kryo.readObjectOrNull(input, genericType, serializer));
            }
        } else {
            for (int i = 0; i < length; i++) {
                object.add(kryo.readClassAndObject(input));
            }
        }
        return object;
    }
}
