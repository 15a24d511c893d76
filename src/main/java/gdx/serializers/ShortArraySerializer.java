/*
 * Writes a ShortArray as a varint size, its ordered flag and then each short, and reads it back
 * into an array with the same flag and a capacity equal to the length.
 */
package gdx.serializers;

import com.badlogic.gdx.utils.ShortArray;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

/**
 * Serializes {@link ShortArray} objects: size, ordered flag, then each element.
 **/

public class ShortArraySerializer extends Serializer<ShortArray> {

    @Override
    public ShortArray copy(Kryo kryo, ShortArray original) {
        // Capacity equals the size, and the ordered flag is kept.
        ShortArray copy = new ShortArray(original.ordered, original.size);
        kryo.reference(copy);
        copy.addAll(original);
        return copy;
    }

    @Override
    public ShortArray read(Kryo kryo, Input input, Class<ShortArray> type) {
        int length = input.readVarInt(true);
        boolean ordered = input.readBoolean();
        ShortArray object = new ShortArray(ordered, length);
        for (int i = 0; i < length; i++) {
            object.add(input.readShort());
        }
        return object;
    }

    @Override
    public void write(Kryo kryo, Output output, ShortArray object) {
        output.writeVarInt(object.size, true);
        output.writeBoolean(object.ordered);
        // The loop stops at size, not at the backing array's length, which can be larger.
        for (int i = 0; i < object.size; i++) {
            output.writeShort(object.get(i));
        }
    }}
