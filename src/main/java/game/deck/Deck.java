/*
 * A card collection that merges, adds, finds and removes cards, and tells registered listeners
 * after each merge or add. Every match needs the same type and the same id, and an empty id on the
 * probe card matches any id. Lookups through findMatchingCards also need the deck card's count to
 * be at least the probe's. Removal first checks that all requested amounts can be taken together,
 * and only then subtracts, dropping cards whose count reaches zero or below.
 */
package game.deck;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.test.saving.MySerializer;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public class Deck {
    public static MySerializer serializer = new MySerializer() {
        @Override
        public void write(Kryo kryo, Output output, Object object) {
            writeDeck(kryo, output, (Deck) object);
        }

        @Override
        public Deck read(Kryo kryo, Input input, Class type) {
            loadMap(kryo, input);
            Deck deck = new Deck();
            deck.cards = (Array) getField(Array.class, "cards", deck.cards);
            return deck;
        }

        public void writeDeck(Kryo kryo, Output output, Deck object) {
            setMap(new OrderedMap());
            addToMap("cards", object.cards);
            saveMap(kryo, output);
        }
    };

    public Array<Card> cards = new Array();
    private Array<CardListener> listeners = new Array<>();

    /**
     * Listeners receive the whole deck, not only the cards that were added.
     */
    private void notifyCardsAdded(Deck addedCards) {
        for (CardListener listener :
                listeners) {
            listener.onAddCards(addedCards);
        }
    }

    /**
     * A stackable card adds its count to the first match; anything else is appended as a clone. A
     * match needs the same id and type, whatever its existing count.
     */
    public void mergeCards(Array<Card> cards) {
        for (Card card :
                cards) {
            // This match ignores counts, so an incoming card with an empty id stacks onto the
            // first card of its type.
            Card c = findStackMatch(card);
            // A non-stackable incoming card is cloned and appended even when a match exists; the
            // clones keep later changes to the caller's cards out of the deck.
            if (c != null && card.canStack) {
                c.addCount(card.count);
            } else {
                this.cards.add(card.clone());
            }
        }
        notifyCardsAdded(this);
    }

    public void addCards(Card... cases) {
        mergeCards(CardArrays.toDeck(cases));
    }

    public void addListener(CardListener listener) {
        listeners.add(listener);
    }

    public void addNewCards(Array<Card> cards){
        for (Card card :
                cards) {
            // findFirstMatch also needs enough count, so holding a card with count 2 and adding
            // the same id and type with count 5 appends a second entry.
            Card c=findFirstMatch(card);
            if(c==null){
                this.cards.add(card.clone());
            }
        }
        notifyCardsAdded(this);
    }

    public Array<Card> findMatchingCards(Array<Card> cards) {
        Array<Card> result = new Array<>();
        // A deck card that satisfies several targets appears once per target, ordered by target
        // first and then by deck position.
        for (Card target : cards) {
            for (Card card : this.cards) {
                boolean idMatches = target.id.isEmpty() || card.id.equals(target.id);
                boolean typeMatches = card.type.equals(target.type);
                boolean hasEnough = card.count >= target.count;
                if (idMatches && typeMatches && hasEnough) {
                    result.add(card);
                }
            }

        }
        return result;
    }

    public Array<Card> findMatchingCards(Card... cards) {
        return findMatchingCards(CardArrays.toDeck(cards));
    }

    public abstract static class CardListener {
        public abstract void onAddCards(Deck addedCards);
    }

    private Card findStackMatch(Card base) {
        for (int i = 0; i < cards.size; i++) {
            Card card = cards.get(i);
            boolean idMatches = base.id.isEmpty() || card.id.equals(base.id);
            if (idMatches && card.type.equals(base.type)) {
                return card;
            }
        }
        return null;
    }

    /**
     * Each target is subtracted on trial from its first match, so repeated targets are checked
     * against what remains. With one card of count 5, targets of 3 and 3 pass the first check,
     * leave 2, and fail the second. The second loop adds back exactly what was subtracted, so the
     * deck's counts end unchanged whatever the outcome.
     */
    private boolean canTakeAll(Array<Card> targets) {
        Array<Card> taken = new Array<>();
        boolean ok = true;
        for (int i = 0; i < targets.size; i++) {
            Card card = findFirstMatch(targets.get(i));
            if (card == null) {
                ok = false;
                break;
            }
            card.addCount(-targets.get(i).count);
            taken.add(card);
        }
        for (int i = 0; i < taken.size; i++) {
            taken.get(i).addCount(targets.get(i).count);
        }
        return ok;
    }

    public Card findFirstMatch(Card base) {
        Array<Card> matches = findMatchingCards(base);
        if (matches.size != 0) {
            return matches.first();
        }
        return null;
    }

    /**
     * True when every target matches at least one deck card.
     */
    public boolean containsAll(Array<Card> cards) {
        for (Card target : cards) {
            if (findFirstMatch(target) == null) return false;
        }
        return true;
    }

    public void removeCards(Card... cases) {
        removeCards(CardArrays.toDeck(cases));
    }

    /**
     * Returns false and changes nothing if any target can't be taken. Otherwise each target's
     * count is subtracted from its first match, which is looked up again after the earlier
     * removals.
     */
    public boolean removeCards(Array<Card> cards) {
        if (canTakeAll(cards)) {
            for (Card target :
                    cards) {
                Card card = findFirstMatch(target);
                if (card != null) {
                    card.addCount(-target.count);
                    if (card.isDepleted()) {
                        this.cards.removeValue(card, false);
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "\nDeck{" +
                "cards=" + cards +
                '}';
    }

}
