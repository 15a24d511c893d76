package com.bradario.cards;

public class Contract {
    public Deck sellerDeck;
    public Deck buyerDeck;
    public ExchangeItem exchangeItem;
    private State state;

    private boolean checkValid() {
        boolean valid = false;
        if (sellerDeck != null && buyerDeck != null && exchangeItem != null) {
            boolean goodsOk = sellerDeck.hasCards(exchangeItem.goodsDeck.cards);
            boolean pricesOk = buyerDeck.hasCards(exchangeItem.priceDeck.cards);
            valid = goodsOk && pricesOk;
        }
        return valid;
    }

    /**
     * Проводит обмен между сторонами. При этом первая колода - у продавца, вторая - у покупателя
     */
    public State complete() {
        // Recomputes the state from the current decks before exchanging.
        if (getState() == State.VALID) {
            // Decks were just checked by getState, and the removeCards results are not used.
            sellerDeck.removeCards(exchangeItem.goodsDeck.cards);
            buyerDeck.removeCards(exchangeItem.priceDeck.cards);

            sellerDeck.addCards(exchangeItem.priceDeck.cards);
            buyerDeck.addCards(exchangeItem.goodsDeck.cards);
            state = State.COMPLETED;
        }
        return state;
    }

    public State getState() {
        // COMPLETED is final; other states are recomputed on every call.
        if (state != State.COMPLETED) {
            state = checkValid() ? State.VALID : State.NOTVALID;
        }
        return state;
    }

    @Override
    public String toString() {
        getState();
        return "\nContract{" +
                "\nsellerDeck=" + sellerDeck +
                "\nbuyerDeck=" + buyerDeck +
                "\nexchangeItem=" + exchangeItem +
                "\nstate=" + getState() +
                '}';
    }

    public enum State {
        NOTVALID,
        VALID,
        /**
         * Контракт уже выполнен и не может быть использован повторно
         */
        COMPLETED
    }
}
