/*
 * Pairs the goods a seller gives with the price a buyer pays; both start as empty decks.
 */
package com.bradario.cards;

public class ExchangeItem {
    public Deck goodsDeck = new Deck();
    public Deck priceDeck = new Deck();

    @Override
    public String toString() {
        return "ExchangeItem{" +
                "\ngoodsDeck=" + goodsDeck +
                "\npriceDeck=" + priceDeck +
                '}';
    }
}
