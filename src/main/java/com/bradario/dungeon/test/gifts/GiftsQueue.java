/*
 * Keeps gifts keyed by giftId in an insertion-ordered map, so putting a gift whose id is already
 * stored updates the stored object in place instead of adding a second entry. getGiftQueue builds
 * a fresh Queue from the map's values each time it is called. The static serializer saves and
 * restores the map under one key through MySerializer's map helpers.
 */
package com.bradario.dungeon.test.gifts;

import com.badlogic.gdx.utils.Queue;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.test.saving.MySerializer;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

import java.util.Iterator;

public class GiftsQueue {
    private static final String TAG = "giftOrderedMap";
    private OrderedMap giftOrderedMap = new OrderedMap();

    public Queue getGiftQueue() {
        Queue giftQueue = new Queue();

        // Values come out in insertion order and each is added at the front, so gifts added A, B,
        // C give a queue of C, B, A.
        Iterator<Gift> iterator = giftOrderedMap.values().iterator();
        while (iterator.hasNext()) {
            Gift next = iterator.next();
            //Походу первый добавлен должен выйти в конце!
            giftQueue.addFirst(next);
        }
        return giftQueue;
    }

    public void put(Gift gift) {
        if (giftOrderedMap.containsKey(gift.giftId)) {
            // The stored object keeps its identity and its place in the order; only its fields
            // change through update.
            Gift stored = (Gift) giftOrderedMap.get(gift.giftId);
            stored.update(gift);
        } else {
            giftOrderedMap.put(gift.giftId, gift);
        }
    }

    public void remove(Gift gift) {
        giftOrderedMap.remove(gift.giftId);
    }

    public static MySerializer<GiftsQueue> serializer = new MySerializer<GiftsQueue>() {
        @Override
        public GiftsQueue read(Kryo kryo, Input input, Class<GiftsQueue> type) {
            // loadMap runs before getField so the lookup reads the data just taken from input.
            loadMap(kryo, input);
            GiftsQueue o = new GiftsQueue();
            o.giftOrderedMap = getField(OrderedMap.class, TAG, o.giftOrderedMap);

            return o;
        }

        @Override
        public void write(Kryo kryo, Output output, GiftsQueue object) {
            // A new empty map is set before adding the field, so each write holds only this
            // object's map.
            setMap(new OrderedMap());
            addToMap(TAG, object.giftOrderedMap);
            saveMap(kryo, output);
        }
    };


}
