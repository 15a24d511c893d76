/*
 * Holds gifts keyed by giftId in an insertion-ordered map and persists that map under a single key
 * through its serializer. getGifts builds a new queue on each call, so changing the queue does not
 * change the store.
 */
package com.bradario.dungeon.gifts;

import com.badlogic.gdx.utils.OrderedMap;
import com.badlogic.gdx.utils.Queue;
import com.bradario.dungeon.savedata.ValueSerializer;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public class GiftStore {
    public static ValueSerializer<GiftStore> SERIALIZER = new ValueSerializer<GiftStore>() {
        @Override
        public GiftStore read(Kryo kryo, Input input, Class<GiftStore> type) {
            readValues(kryo, input);
            GiftStore store = new GiftStore();
            store.gifts = getValue(OrderedMap.class, "giftOrderedMap", store.gifts);
            return store;
        }

        @Override
        public void write(Kryo kryo, Output output, GiftStore object) {
            setValues(new OrderedMap<>());
            putValue("giftOrderedMap", object.gifts);
            writeValues(kryo, output);
        }
    };

    private OrderedMap<String, Gift> gifts = new OrderedMap<>();

    public Queue<Gift> getGifts() {
        Queue<Gift> result = new Queue<>();
        for (Gift g : gifts.values()) {
            // addFirst reverses insertion order: gifts inserted as a, b, c come out as c, b, a,
            // newest first.
            result.addFirst(g);
        }
        return result;
    }

    public void removeGift(Gift gift) {
        // Removal is by giftId alone, so any Gift carrying the same id removes the stored one.
        gifts.remove(gift.giftId);
    }
}
