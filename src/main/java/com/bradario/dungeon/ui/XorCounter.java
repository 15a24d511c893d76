package com.bradario.dungeon.ui;

import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.savedata.ValueSerializer;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

/**
 * Counter of values. The number is kept in memory and in save data as a xored value.
 */
public class XorCounter {
    /**
     * XOR with the same key both encodes and decodes, so set then get round-trips.
     */
    private long xorKey = 34635654756834L;
    private long storedValue = 0;

    /**
     * storedValue holds the encoded 0 here, so get() yields 0 until set() is called.
     */
    public XorCounter() {
        set(0);
    }

    public XorCounter(long value) {
        set(value);
    }

    public void add(long val) {
        // Decodes, adds and re-encodes; long overflow wraps around.
        long value = get();
        value += val;
        set(value);
    }

    public long get() {
        return storedValue ^ xorKey;
    }

    public void increment() {
        add(1);
    }

    public void set(long value) {
        storedValue = value ^ xorKey;
    }

    /**
     * Provides serializing of {@link XorCounter}. The xored value is stored under the key "!".
     */
    public static ValueSerializer<XorCounter> SERIALIZER = new ValueSerializer<XorCounter>() {
        @Override
        public void write(Kryo kryo, Output output, XorCounter object) {
            setValues(new OrderedMap<>());
            // The encoded value is written, so reading it back needs the same key.
            putValue("!", object.storedValue);
            writeValues(kryo, output);
        }

        @Override
        public XorCounter read(Kryo kryo, Input input, Class<XorCounter> type) {
            readValues(kryo, input);
            Class<Long> longClass = Long.class;
            XorCounter newObject = new XorCounter();
            // When "!" is absent the field keeps the encoded 0, which get() decodes as 0.
            newObject.storedValue = (Long) getValue(longClass, "!", newObject.storedValue);
            return newObject;
        }
    };

}
