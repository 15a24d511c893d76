/*
 * Holds one card: an id, a type, a count, a stack flag and a map of extra parameters, and saves it
 * through a serializer that writes fields into a named map. Decks copy cards with clone, merge
 * stackable ones by adding counts with changeCount, and drop a card once canBeRemoved sees its
 * count at zero or below.
 */
package com.bradario.cards;

import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.test.saving.MySerializer;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public class Card {
    /**
     * Writes the fields into a named map and reads them back by the same keys, so a key renamed in
     * write must be renamed in read too, including the snake_case can_stack.
     */
    public static MySerializer<Card> serializer = new MySerializer<Card>() {
        @Override
        public Card read(Kryo kryo, Input input, Class<Card> type) {
            loadMap(kryo, input);
            Card c = new Card();
            // Each getField call gets the new card's default for that field as its third argument.
            c.id = getField(String.class, "id", c.id);
            c.type = getField(String.class, "type", c.type);
            c.count = getField(Long.class, "count", c.count);
            c.canStack = getField(Boolean.class, "can_stack", c.canStack);
            c.params = getField(ObjectMap.class, "params", c.params);
            return c;
        }

        @Override
        public void write(Kryo kryo, Output output, Card object) {
            setMap(new OrderedMap<String, Object>());
            addToMap("id", object.id);
            addToMap("type", object.type);
            addToMap("count", object.count);
            addToMap("can_stack", object.canStack);
            addToMap("params", object.params);
            saveMap(kryo, output);
        }
    };
    /**
     * Уникальное id для точного поиска нужной карты
     */
    public String id = "";

    /**
     * Тип карты
     */
    public String type = "";
    /**
     * Количество объектов на карте
     */
    public long count = 0;
    /**
     * When false, Deck.addCards appends a separate copy instead of adding this card's count to a
     * matching card.
     */
    public boolean canStack = true;
    /**
     * Дополнительные параметры карты
     */
    public ObjectMap<String, Object> params = new ObjectMap<>();

    public Card() {
    }

    public static Card Stacked(String id, String type, long count) {
        return new Card(id, type, count, true);
    }

    /**
     * A unique card has count 1, so removing it with a count of 1 brings it to 0 and drops it from
     * the deck.
     */
    public static Card Unique(String id, String type) {
        return new Card(id, type, 1, false);
    }

    public boolean canBeRemoved() {
        return count <= 0;
    }

    public void changeCount(long delta) {
        count += delta;
    }

    /**
     * params.get returns the given default when the key is absent; the cast then unboxes whatever
     * value is stored.
     */
    public boolean getBoolParam(String key, boolean _default) {
        return (boolean) params.get(key, _default);
    }

    public int getIntParam(String key, int _default) {
        return (int) params.get(key, _default);
    }

    public long getLongParam(String key, long _default) {
        return (long) params.get(key, _default);
    }

    public Object getParam(String key, Object _default) {
        return params.get(key, _default);
    }

    public String getStringParam(String key, String _default) {
        return (String) params.get(key, _default);
    }


    public Card putParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public String toString() {
        return "Card{" +
                "id:" + id +
                ",cnt=" + count +
                '}';
    }

    @Override
    public Card clone() {
        // The copy gets its own params map, but putAll copies entries, so the parameter values
        // themselves are shared with this card.
        Card c = new Card(id, type, count, canStack);
        c.params.putAll(params);
        return c;
    }

    public Card(String id, String type, long count, boolean canStack) {
        this.id = id;
        this.type = type;
        this.count = count;
        this.canStack = canStack;
    }
}
