/*
 * Holds a long in XOR-masked form: set stores the value XOR key, and get applies the same XOR
 * again, so get returns what set stored. add and inc go through get and set. The serializer writes
 * and reads only the masked field under the map key "!", so saved data holds the masked number.
 * Reading it back restores the value as long as the key is the same.
 */
package com.bradario.dungeon.ext;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.test.saving.MySerializer;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

/** 64 bit для сохранения и обработки целочисленных значений с помощью побитового XOR */
public class DarkLongXor {
    private long key = 34635654756834l;
    private long cryptVal = 0;

    public DarkLongXor() {
        set(0);
    }

    public DarkLongXor(long startValue) {
        set(startValue);
    }

    /**
     * The sum is taken on the unmasked value before re-masking, so overflow wraps like normal long
     * addition.
     */
    public void add(long v){
        set(get()+v);
    }

    public long get() {
        return (cryptVal ^ key);
    }

    public void inc(){
        add(1);
    }

    public void set(long v) {
        cryptVal = (v ^ key);
    }

    public static MySerializer<DarkLongXor> serializer = new MySerializer<DarkLongXor>() {
        @Override
        public DarkLongXor read(Kryo kryo, Input input, Class<DarkLongXor> aClass) {
            loadMap(kryo, input);

            Class<Long> longClass = Long.class;
            DarkLongXor val = new DarkLongXor();
            // Assigns the stored masked value directly, bypassing set, so it is not masked a
            // second time.
            val.cryptVal = getField(longClass, "!", val.cryptVal);

            return val;
        }

        @Override
        public void write(Kryo kryo, Output output, DarkLongXor darkLongXor) {
            // Each write starts from an empty map, so only this object's field is saved.
            setMap(new ObjectMap<>());

            addToMap("!", darkLongXor.cryptVal);

            saveMap(kryo, output);
        }
    };
}
