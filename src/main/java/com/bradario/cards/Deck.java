/*
 * Keeps a list of cards and matches them against pattern cards: a pattern matches when its id is
 * empty or equal, its type is equal, and the card's count is at least the pattern's. Lookups go
 * through findCards, removal first checks with canTakeAll that all counts fit together, and both
 * add methods notify registered listeners once per call. Only the cards list is written by the
 * serializer; listeners are not saved.
 */
package com.bradario.cards;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.test.saving.MySerializer;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public class Deck {
    public static MySerializer<Deck> serializer = new MySerializer<Deck>() {
        @Override
        public Deck read(Kryo kryo, Input input, Class<Deck> type) {
            loadMap(kryo, input);
            Deck c = new Deck();
            c.cards = getField(Array.class, "cards", c.cards);
            return c;
        }

        @Override
        public void write(Kryo kryo, Output output, Deck object) {
            setMap(new OrderedMap<String, Object>());
            addToMap("cards", object.cards);
            saveMap(kryo, output);
        }
    };
    public Array<Card> cards = new Array<>();
    private Array<ChangeListener> listeners = new Array<>();

    private void onAddCards(Deck deck) {
        for (ChangeListener cl : listeners) {
            cl.onAddCards(deck);
        }
    }

    /**
     * Стекуемые карты прибавляются к найденной карте, остальные добавляются копией
     */
    public void addCards(Array<Card> cards) {
        for (Card c : cards) {
            // Matching ignores count, so a stackable card merges into any card of the same id and type.
            Card sc = findSameCard(c);
            // Example: the deck holds gold x5, and adding a stackable gold x3 makes it gold x8; a
            // non-stackable card of the same id and type is appended as a second entry.
            if (sc != null && c.canStack) {
                sc.changeCount(c.count);
            } else {
                this.cards.add(c.clone());
            }
        }
        // Listeners are told once after the loop, even when the array is empty.
        onAddCards(this);
    }

    /**
     * An empty pattern id matches any card of the same type; the first such card in list order is
     * returned.
     */
    private Card findSameCard(Card pattern) {
        for (Card c : this.cards) {
            if ((pattern.id.isEmpty() || c.id.equals(pattern.id)) && c.type.equals(pattern.type)) return c;
        }
        return null;
    }

    public void addListener(ChangeListener listener) {
        listeners.add(listener);
    }

    /**
     * A card counts as present only when a deck card matches it with a count at least as large, so
     * gold x9 is still added next to an existing gold x5.
     */
    public void addOnlyNewCards(Array<Card> cards) {
        for (Card c : cards) {
            if (findOneCard(c) == null)
                this.cards.add(c.clone());
        }
        onAddCards(this);
    }

    /**
     * Ищет карты, удовлетворяющие условиям в переданном массиве
     */
    public Array<Card> findCards(Array<Card> cards) {
        Array<Card> output = new Array<>();
        // Each deck card is added once per requirement it meets, so a card matching two
        // requirements appears twice in the output.
        for (Card req : cards) {
            for (Card c : this.cards) {
                boolean idOk = req.id.isEmpty() || c.id.equals(req.id);
                boolean typeOk = c.type.equals(req.type);
                boolean cntOK = c.count >= req.count;
                if (idOk && typeOk && cntOK) {
                    output.add(c);
                }
            }
        }
        return output;
    }

    /**
     * @return возвращает первую карту, удовлетворяющую условиям pattern
     */
    public Card findOneCard(Card pattern) {
        Array<Card> arr = findCards(pattern);
        return arr.size == 0 ? null : arr.first();
    }

    public Card findOneCardById(String id) {
        for (Card c : cards) {
            if (c.id.equals(id)) return c;
        }
        return null;
    }

    /**
     * Patterns are checked independently: against one gold x5, two patterns of gold x3 both pass
     * here, while canTakeAll rejects them.
     */
    public boolean hasCards(Array<Card> pattern) {
        // True when every pattern matches at least one card. An empty pattern gives true.
        for (Card p : pattern) {
            if (findOneCard(p) == null) return false;
        }
        return true;
    }

    /**
     * Cards without the key contribute 0.
     */
    public long paramSumLong(String key) {
        long sum = 0;
        for (Card c : cards) {
            sum += c.getLongParam(key, 0);
        }
        return sum;
    }

    /**
     * Вычитает количество из найденных карт и удаляет опустевшие
     */
    public boolean removeCards(Array<Card> cards) {
        boolean removed = false;
        // Nothing changes unless every requirement fits; then each one is matched again and
        // subtracted.
        if (canTakeAll(cards)) {
            removed = true;
            for (Card req : cards) {
                Card c = findOneCard(req);
                if (c != null) {
                    c.changeCount(-req.count);
                    if (c.canBeRemoved()) {
                        // A count at zero or below removes the card; removeValue with false
                        // compares by equals.
                        this.cards.removeValue(c, false);
                    }
                }
            }
        }
        return removed;
    }

    /**
     * Takes the counts in turn and puts them back, so two patterns that share one card must fit
     * its count together.
     */
    private boolean canTakeAll(Array<Card> pattern) {
        Array<Card> taken = new Array<>();
        boolean ok = true;
        for (Card p : pattern) {
            Card c = findOneCard(p);
            if (c == null) {
                ok = false;
                break;
            }
            c.changeCount(-p.count);
            taken.add(c);
        }
        // taken holds one card per pattern up to the first miss, in the same order, so index i
        // restores exactly what pattern i subtracted. Example: gold x5 with patterns gold x3, gold
        // x3: the first leaves 2, the second finds nothing, and only the first 3 is added back.
        for (int i = 0; i < taken.size; i++) {
            taken.get(i).changeCount(pattern.get(i).count);
        }
        return ok;
    }

    public void removeListener(ChangeListener listener) {
        listeners.removeValue(listener, false);
    }

    @Override
    public String toString() {
        return "\nDeck{" + "cards=" + cards + '}';
    }

    public boolean hasCards(Card... tmp) {
        return hasCards(CardUtils.Array(tmp));
    }

    public void addCards(Card... tmp) {
        addCards(CardUtils.Array(tmp));
    }

    public void removeCards(Card... tmp) {
        removeCards(CardUtils.Array(tmp));
    }

    public Array<Card> findCards(Card... tmp) {
        return findCards(CardUtils.Array(tmp));
    }

    /**
     * Base listener with an empty callback; override onAddCards to react after cards are added.
     */
    public static class ChangeListener {
        public void onAddCards(Deck deck) {

        }
    }
}
