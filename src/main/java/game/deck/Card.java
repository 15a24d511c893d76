/*
 * A deck card with an id, a type, a count, a stacking flag and a map of extra parameters. The
 * static serializer writes these five values into an ordered map under fixed keys and reads them
 * back into a fresh card, so the key names in read and write must stay in step. Stackable cards
 * can be made with any count; unique cards get a count of one.
 */
package game.deck;

import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.test.saving.MySerializer;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public class Card {
    public static MySerializer serializer = new MySerializer() {
        @Override
        public void write(Kryo kryo, Output output, Object object) {
            writeCard(kryo, output, (Card) object);
        }

        @Override
        public Card read(Kryo kryo, Input input, Class type) {
            // Each field's default comes from a fresh card and is passed along with its key, and
            // the result is cast to the field's own type.
            loadMap(kryo, input);
            Card card = new Card();
            card.id = (String) getField(String.class, "id", card.id);
            card.type = (String) getField(String.class, "type", card.type);
            card.count = (Long) getField(Long.class, "count", card.count);
            card.canStack = (Boolean) getField(Boolean.class, "can_stack", card.canStack);
            card.params = (ObjectMap) getField(ObjectMap.class, "params", card.params);
            return card;
        }

        public void writeCard(Kryo kryo, Output output, Card object) {
            // A new ordered map for each write keeps the keys in the order they are added below.
            setMap(new OrderedMap());
            addToMap("id", object.id);
            addToMap("type", object.type);
            addToMap("count", object.count);
            addToMap("can_stack", object.canStack);
            addToMap("params", object.params);
            saveMap(kryo, output);
        }
    };

    public String id = "";
    public String type = "";
    public long count = 0;
    public boolean canStack = true;
    public ObjectMap params = new ObjectMap();

    public static Card ofStackable(String id, String type, long count) {
        return new Card(id, type, count, true);
    }

    public static Card ofUnique(String id, String type) {
        return new Card(id, type, 1, false);
    }

    /**
     * A zero or negative count both mean depleted, and Deck drops a card in that state after a
     * removal.
     */
    public boolean isDepleted() {
        return count <= 0;
    }

    public void addCount(long amount) {
        count += amount;
    }

    /**
     * The copy gets its own params map with the same entries, so a later put on one card doesn't
     * change the other, but the values themselves are shared.
     */
    public Card clone() {
        Card card = new Card(id, type, count, canStack);
        card.params.putAll(this.params);
        return card;
    }

    public boolean getBoolean(String key, boolean defVal) {
        return (Boolean) params.get(key, defVal);
    }

    /**
     * The stored value must be an Integer, since a Long under this key would fail the cast; a
     * missing key gives defVal.
     */
    public int getInt(String key, int defVal) {
        return (Integer) params.get(key, defVal);
    }

    public Card putParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Card() {

    }

    public Card(String id, String type, long count, boolean canStack) {
        this.id = id;
        this.type = type;
        this.count = count;
        this.canStack = canStack;
    }

    @Override
    public String toString() {
        return "Card{" + "id:" + id +
                ",cnt=" + count +
                '}';
    }
}
