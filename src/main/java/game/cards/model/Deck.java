/*
 * Keeps an array of cards, merges incoming cards into stacks, matches required cards against owned
 * ones and removes cards only when the whole request can be paid. Matching compares type exactly
 * and treats an empty id on the searched card as matching any id, and findMatches also needs the
 * owned count to reach the required count. Both add methods notify listeners once after the
 * change, while removeCards does not. Only the cards array passes through the serializer, so
 * listeners are not saved.
 */
package game.cards.model;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.savedata.ValueSerializer;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public class Deck {
    public static ValueSerializer<Deck> serializer = new ValueSerializer<Deck>() {
        @Override
        public Deck read(Kryo kryo, Input input, Class<Deck> type) {
            readValues(kryo, input);
            Deck deck = new Deck();
            deck.cards = getValue(Array.class, "cards", deck.cards);
            return deck;
        }

        @Override
        public void write(Kryo kryo, Output output, Deck deck) {
            setValues(new OrderedMap<>());
            putValue("cards", deck.cards);
            writeValues(kryo, output);
        }
    };
    public Array<Card> cards = new Array<>();
    /**
     * Listeners are called in the order they were added and are never removed.
     */
    private Array<Listener> listeners = new Array<>();

    private void notifyListeners(Deck deck) {
        for (Listener listener : listeners) {
            listener.onChanged(deck);
        }
    }

    /**
     * Example: the deck holds a gold card with count 5, so a stackable gold card with count 3
     * raises it to 8, while an unstackable gold card is appended as a separate clone. A clone is
     * stored so the deck never keeps the caller's object.
     */
    public void addCards(Array<Card> newCards) {
        for (Card c : newCards) {
            // A match needs the same id and type; the owned count does not matter.
            Card card = findStack(c);
            // The incoming card's flag decides, and the owned card's flag is ignored.
            if (card != null && c.canStack) {
                card.addCount(c.count);
            } else {
                cards.add(c.clone());
            }
        }
        // Runs even when newCards is empty.
        notifyListeners(this);
    }

    public void addCards(Card... newCards) {
        addCards(Cards.of(newCards));
    }

    private Card findStack(Card c) {
        for (Card card : cards) {
            // Example: a searched card with id "" and type "gold" matches the first gold card
            // whatever its id.
            boolean anyId = c.id.isEmpty() ? true : card.id.equals(c.id);
            if (anyId && card.type.equals(c.type)) {
                return card;
            }
        }
        return null;
    }

    public void addListener(Listener listener) {
        this.listeners.add(listener);
    }

    /**
     * Добавить только недостающие карты.
     */
    public void addMissing(Array<Card> newCards) {
        for (Card card : newCards) {
            if (findCard(card) == null) {
                cards.add(card.clone());
            }
        }
        notifyListeners(this);
    }

    /**
     * For each required card, collects every owned card that passes all three tests, in required
     * order and then deck order, so one owned card can appear several times.
     */
    public Array<Card> findMatches(Array<Card> cards) {
        Array<Card> result = new Array<>();
        for (Card requiredCard : cards) {
            for (Card ownCard : this.cards) {
                boolean anyId = requiredCard.id.isEmpty() ? true : ownCard.id.equals(requiredCard.id);
                boolean typeOk = ownCard.type.equals(requiredCard.type);
                boolean countOk = ownCard.count >= requiredCard.count;
                if (anyId && typeOk && countOk) {
                    result.add(ownCard);
                }
            }
        }
        return result;
    }

    public Array<Card> findMatches(Card... cards) {
        return findMatches(Cards.of(cards));
    }

    /**
     * Returns the first owned card that matches, or null.
     */
    public Card findCard(Card requiredCard) {
        Array<Card> result = findMatches(requiredCard);
        return result.size == 0 ? null : result.first();
    }

    /**
     * Each required card is checked alone, so two cards needing 3 gold both pass against a single
     * gold card with 5; canTakeAll is stricter.
     */
    public boolean containsAll(Array<Card> requiredCards) {
        // Every required card must match at least one owned card.
        for (Card requiredCard : requiredCards) {
            if (findCard(requiredCard) == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Takes the counts in turn and puts them back, so two required cards that share one owned card
     * must fit its count together.
     */
    private boolean canTakeAll(Array<Card> requiredCards) {
        Array<Card> taken = new Array<>();
        boolean ok = true;
        for (Card requiredCard : requiredCards) {
            Card existCard = findCard(requiredCard);
            if (existCard == null) {
                ok = false;
                break;
            }
            // The subtraction lets the next findCard see the reduced count. Example: gold 5, then
            // required gold 3 leaves 2, so a second gold 3 finds nothing and the result is false.
            existCard.addCount(-requiredCard.count);
            taken.add(existCard);
        }
        // The loop stops at the first failure, so taken[i] always belongs to requiredCards[i], and
        // every count is restored before returning.
        for (int i = 0; i < taken.size; i++) {
            taken.get(i).addCount(requiredCards.get(i).count);
        }
        return ok;
    }

    /**
     * The boolean result is dropped.
     */
    public void removeCards(Card... cards) {
        removeCards(Cards.of(cards));
    }

    /**
     * Returns false and changes nothing when not all cards can be taken. Depleted cards are
     * removed by identity, since the false argument makes removeValue compare with ==.
     */
    public boolean removeCards(Array<Card> cards) {
        if (canTakeAll(cards)) {
            for (Card card : cards) {
                Card existCard = findCard(card);
                if (existCard != null) {
                    existCard.addCount(-card.count);
                    if (existCard.isDepleted()) {
                        this.cards.removeValue(existCard, false);
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "\nDeck{" + "cards=" + cards + '}';
    }

    /**
     * Its no-op onChanged is meant to be overridden to react to additions.
     */
    static public class Listener {
        public void onChanged(Deck deck) {
        }
    }
}
