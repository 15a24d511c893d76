/*
 * Tests for the card classes: a Deck merges stackable cards and removes cards all or nothing, and
 * a Contract checked by a Notary moves the goods to the buyer and the price to the seller. A
 * contract is carried out only once. A contract the buyer cannot pay for is refused and leaves
 * both decks as they were. Every expected value is exact, so the arithmetic in the comments below
 * matches what the assertions require.
 */
package com.bradario.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CardDecksTest {

    @Test
    public void deckStacksFindsAndRemovesAllOrNothing() {
        Deck deck = new Deck();
        // A one-slot array lets the anonymous listener change a counter that belongs to the test
        // method, since a captured local variable must be effectively final.
        int[] added = {0};
        deck.addListener(new Deck.ChangeListener() {
            @Override
            public void onAddCards(Deck d) {
                added[0]++;
            }
        });
        // Three cards arrive over two addCards calls, and added[0] is expected to be 2, so
        // onAddCards fires once per call, not once per card.
        deck.addCards(Card.Stacked("bitcoin", "material", 100), Card.Unique("sword", "item"));
        deck.addCards(Card.Stacked("bitcoin", "material", 50));
        assertEquals("stackable cards merge into the held one", 2, deck.cards.size);
        // The held 100 bitcoin plus the added 50 gives the expected 150.
        assertEquals(150, deck.findOneCardById("bitcoin").count);
        assertEquals(2, added[0]);

        // The shield is not held, so the whole removal fails and returns false, and the 10 bitcoin
        // that could have been removed stay in the deck.
        assertFalse(deck.removeCards(CardUtils.Array(Card.Stacked("bitcoin", "material", 10), Card.Unique("shield", "item"))));
        assertEquals("a missing card leaves the deck untouched", 150, deck.findOneCardById("bitcoin").count);

        // Removing exactly 150 leaves bitcoin at 0, and the expected size of 0 means a card whose
        // count reaches zero is dropped from cards.
        deck.removeCards(Card.Stacked("bitcoin", "material", 150), Card.Unique("sword", "item"));
        assertEquals("emptied cards are dropped", 0, deck.cards.size);
    }

    @Test
    public void contractExchangesGoodsForPriceOnce() {
        Contract contract = new Contract();
        contract.sellerDeck = new Deck();
        contract.sellerDeck.addCards(Card.Unique("dragon_sword", "item"));
        contract.buyerDeck = new Deck();
        contract.buyerDeck.addCards(Card.Stacked("bitcoin", "material", 999), Card.Stacked("hash", "material", 999));
        contract.exchangeItem = new ExchangeItem();
        contract.exchangeItem.goodsDeck.addCards(Card.Unique("dragon_sword", "item"));
        contract.exchangeItem.priceDeck.addCards(Card.Stacked("bitcoin", "material", 100), Card.Stacked("hash", "material", 10));

        // The buyer holds 999 of each price card against a price of 100 and 10, so the contract is
        // VALID.
        assertEquals(Contract.State.VALID, contract.getState());
        assertTrue(new Notary().completeContract(contract));

        assertNull(contract.sellerDeck.findOneCardById("dragon_sword"));
        // The seller gains the price and loses the sword, and the buyer's balances become 999 -
        // 100 = 899 and 999 - 10 = 989.
        assertEquals(100, contract.sellerDeck.findOneCardById("bitcoin").count);
        assertEquals(10, contract.sellerDeck.findOneCardById("hash").count);
        assertEquals(1, contract.buyerDeck.findOneCardById("dragon_sword").count);
        assertEquals(899, contract.buyerDeck.findOneCardById("bitcoin").count);
        assertEquals(989, contract.buyerDeck.findOneCardById("hash").count);

        // complete() returns the state; a second call reports COMPLETED and leaves the buyer's
        // bitcoin at 899.
        assertEquals("a completed contract is not carried out again", Contract.State.COMPLETED, contract.complete());
        assertEquals(899, contract.buyerDeck.findOneCardById("bitcoin").count);
    }

    @Test
    public void contractWithoutThePriceIsNotCarriedOut() {
        Contract contract = new Contract();
        contract.sellerDeck = new Deck();
        contract.sellerDeck.addCards(Card.Unique("dragon_sword", "item"));
        contract.buyerDeck = new Deck();
        contract.buyerDeck.addCards(Card.Stacked("bitcoin", "material", 99));
        contract.exchangeItem = new ExchangeItem();
        contract.exchangeItem.goodsDeck.addCards(Card.Unique("dragon_sword", "item"));
        contract.exchangeItem.priceDeck.addCards(Card.Stacked("bitcoin", "material", 100));

        // 99 bitcoin is below the price of 100, so the contract is NOTVALID.
        assertEquals(Contract.State.NOTVALID, contract.getState());
        assertFalse(new Notary().completeContract(contract));
        assertEquals(1, contract.sellerDeck.cards.size);
        assertEquals(99, contract.buyerDeck.findOneCardById("bitcoin").count);
    }
}
