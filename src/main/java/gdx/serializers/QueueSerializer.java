/*
 * Kryo serializer for libGDX Queue, writing the size, a class entry and then the elements from
 * front to back. The class comes from a reflective lookup through Queue's field named values, is
 * written with writeClass, and is read back as the backing type, with Object used for a null
 * registration. A final element class given by setGenerics is used for one read or write and then
 * cleared, as in the map serializer.
 */
package gdx.serializers;

import com.badlogic.gdx.utils.Queue;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Registration;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

/**
 * Serializes {@link Queue} objects. **/


public class QueueSerializer extends Serializer<Queue> {
    /**
     * Set only by setGenerics and cleared after one use.
     */
    private Class elementClass;

    @Override
    public Queue copy(Kryo kryo, Queue original) {
        Class type;
        try {
            //noinspection ConstantConditions
            type = Queue.class.getField("values").getClass().getComponentType();
        } catch (NoSuchFieldException e) {
            type = Object.class;
        }
        // The copy is shallow, and addLast keeps the original front-to-back order.
        Queue copy = new Queue(original.size, type);
        kryo.reference(copy);
        for (Object element : original)
            copy.addLast(element);
        return copy;
    }

    @Override
    public Queue read(Kryo kryo, Input input, Class<Queue> type) {
        int length = input.readVarInt(true);
        // Must mirror the writeClass call in write, which may have written null.
        Registration registration = kryo.readClass(input);
        Queue queue = new Queue(length, registration == null ? Object.class : registration.getType());
        // Registered before the elements, so self references resolve to this queue.
        kryo.reference(queue);
        Serializer serializer = null;
        Class elementClass = null;
        // The field is copied and cleared before the elements are read, so nested queues cannot
        // reuse it.
        if (this.elementClass != null) {
            elementClass = this.elementClass;
            serializer = kryo.getSerializer(elementClass);
            this.elementClass = null;
        }
        if (serializer != null) {
            for (int i = 0; i < length; i++)
                queue.addLast(kryo.readObjectOrNull(input, elementClass, serializer));
        } else {
            for (int i = 0; i < length; i++)
                queue.addLast(kryo.readClassAndObject(input));
        }
        return queue;
    }

    @Override
    public void write(Kryo kryo, Output output, Queue queue) {
        output.writeVarInt(queue.size, true);
        // A null class is written when the element type cannot be looked up.
        Class type = null;
        try {
            //noinspection ConstantConditions
            type = Queue.class.getField("values").getClass().getComponentType();
        } catch (NoSuchFieldException e) {
        }
        kryo.writeClass(output, type);
        Serializer serializer = null;
        if (elementClass != null) {
            serializer = kryo.getSerializer(elementClass);
            elementClass = null;
        }
        if (serializer != null) {
            // Iteration runs from front to back, so addLast on read rebuilds the same order.
            for (Object element : queue)
                kryo.writeObjectOrNull(output, element, serializer);
        } else {
            for (Object element : queue)
                kryo.writeClassAndObject(output, element);
        }
    }


    @Override
    public void setGenerics(Kryo kryo, Class[] generics) {
        elementClass = null;
        // Only final element types are kept, as other classes must be written per element.
        if (generics != null && generics.length > 0 && kryo.isFinal(generics[0])) elementClass = generics[0];
    }
}
