/*
 * Models one card as an id, a type, a count, a stack flag and a free-form params map, and holds a
 * shared Kryo serializer for it. On write, the serializer fills a fresh OrderedMap with the five
 * fields under fixed keys and then writes that map. On read, it loads the stored values first and
 * then takes each key into a new card, passing the card's default field value as the fallback
 * argument. The helpers build stackable or single cards, change the count and read typed params.
 */
package game.cards.model;

import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.savedata.ValueSerializer;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public class Card {
    public static ValueSerializer<Card> serializer = new ValueSerializer<Card>() {
        @Override
        public Card read(Kryo kryo, Input input, Class<Card> type) {
            // The stored values must be loaded before any getValue call below can read them.
            readValues(kryo, input);
            Card card = new Card();
            card.id = getValue(String.class, "id", card.id);
            card.type = getValue(String.class, "type", card.type);
            card.count = getValue(Long.class, "count", card.count);
            card.canStack = getValue(Boolean.class, "can_stack", card.canStack);
            // The params map is read back untyped, so its entries keep whatever classes were
            // saved.
            card.params = getValue(ObjectMap.class, "params", card.params);

            return card;
        }

        @Override
        public void write(Kryo kryo, Output output, Card card) {
            // A new OrderedMap on each call keeps the keys in the put order below.
            setValues(new OrderedMap<>());

            putValue("id", card.id);
            putValue("type", card.type);
            putValue("count", card.count);
            putValue("can_stack", card.canStack);
            putValue("params", card.params);

            writeValues(kryo, output);
        }
    };
    /**
     * Основное назначение - поиск по ID;
     */
    public String id = "";
    /**
     * Предназначение - уникальный тип карты.
     */
    public String type = "";
    /**
     * Zero or below means depleted, and Deck drops such a card after removal.
     */
    public long count = 0;
    /**
     * Deck.addCards checks this flag on the incoming card to decide between merging into a stack
     * and adding a copy.
     */
    public boolean canStack = true;
    /**
     * The typed getters cast the stored values, so each key must hold the matching boxed type.
     */
    public ObjectMap<String, Object> params = new ObjectMap<>();


    public Card() {
    }

    public Card(String id, String type, long count, boolean canStack) {
        this.id = id;
        this.type = type;
        this.count = count;
        this.canStack = canStack;
    }

    /**
     * Non stackable card
     */
    public static Card createUnstackable(String id, String type) {
        // The count is fixed at 1.
        return new Card(id, type, 1, false);
    }

    public static Card createStackable(String id, String type, long count) {
        return new Card(id, type, count, true);
    }

    public boolean isDepleted() {
        // Negative counts also count as depleted, for example -2 after removing 5 from 3.
        return count <= 0;
    }

    public void addCount(long count) {
        // A negative argument subtracts, and nothing stops the count from going below zero.
        this.count += count;
    }

    @Override
    public Card clone() {
        Card card = new Card(id, type, count, canStack);
        // The entries go into the new card's own map, so a later putParam on either card leaves
        // the other unchanged, while the values themselves are shared.
        card.params.putAll(params);
        return card;
    }

    public boolean getBoolean(String key, boolean def) {
        // The stored value must be a Boolean, because any other type throws ClassCastException.
        return (Boolean) params.get(key, def);
    }

    public int getInt(String key, int def) {
        // The value must be exactly an Integer, so a Long stored under the key throws
        // ClassCastException.
        return (Integer) params.get(key, def);
    }

    /**
     * Returns this so that several params can be set in one chained expression.
     */
    public Card putParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /**
     * The int argument widens to the long field.
     */
    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public String toString() {
        // Type, stack flag and params are left out of the text.
        return "Card{" + "id:" + id + ",cnt=" + count + '}';
    }
}
