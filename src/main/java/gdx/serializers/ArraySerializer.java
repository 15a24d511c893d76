package gdx.serializers;

import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Registration;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

/**
 * Serializes {@link Array} instances: size, ordered flag, the class of the backing array's
 * elements, then each element. Subclasses choose the concrete array type through
 * {@link #createArray(boolean, int, Class)}.
 * <p>
 * Elements whose generic type is final are written with that type's serializer, all others with
 * their class.
 **/

public class ArraySerializer<T extends Array> extends Serializer<T> {
    private Class elementClass;

    @Override
    public T copy(Kryo kryo, T original) {
        // Registered before filling; elements are added as they are, without kryo.copy.
        T copy = createArray(original.ordered, original.size, original.items.getClass().getComponentType());
        kryo.reference(copy);
        copy.addAll(original);
        return copy;
    }

    protected T createArray(boolean ordered, int size, Class genericType) {
        return (T) new Array(ordered, size, genericType);
    }

    @Override
    public T read(Kryo kryo, Input input, Class<T> type) {
        int length = input.readVarInt(true);
        boolean ordered = input.readBoolean();
        // The element class written by write comes before the elements; a null class gives an
        // Object backing array.
        Registration registration = kryo.readClass(input);
        T array = createArray(ordered, length, registration == null ? Object.class : registration.getType());
        // Registered before the elements, so an element that refers back to this array resolves
        // to it.
        kryo.reference(array);
        Serializer serializer = null;
        Class elementClass = null;
        if (this.elementClass != null) {
            elementClass = this.elementClass;
            serializer = kryo.getSerializer(elementClass);
            // Cleared so the next array without generic info reads class-tagged elements.
            this.elementClass = null;
        }
        if (serializer != null) {
            for (int i = 0; i < length; i++)
                array.add(kryo.readObjectOrNull(input, elementClass, serializer));
        } else {
            for (int i = 0; i < length; i++)
                array.add(kryo.readClassAndObject(input));
        }
        return array;
    }

    @Override
    public void write(Kryo kryo, Output output, T array) {
        output.writeVarInt(array.size, true);
        output.writeBoolean(array.ordered);
        kryo.writeClass(output, array.items.getClass().getComponentType());
        Serializer serializer = null;
        if (elementClass != null) {
            serializer = kryo.getSerializer(elementClass);
            elementClass = null;
        }
        // Only the first size slots are written; the rest of the backing array is spare capacity.
        if (serializer != null) {
            for (int i = 0; i < array.size; i++)
                kryo.writeObjectOrNull(output, array.get(i), serializer);
        } else {
            for (int i = 0; i < array.size; i++)
                kryo.writeClassAndObject(output, array.get(i));
        }
    }

    @Override
    public void setGenerics(Kryo kryo, Class[] generics) {
        elementClass = null;
        // Only a final element type can be written without a class tag.
        if (generics != null && generics.length > 0 && generics[0] != null && kryo.isFinal(generics[0])) elementClass = generics[0];
    }
}
