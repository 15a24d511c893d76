package com.bradario.ecs.core;

import com.badlogic.gdx.utils.Array;
import com.bradario.cards.Card;

/**
 * Cards collected by addCard are processed as one batch per update, then the buffer is emptied.
 */
public abstract class CoreSystem {
    public Core core;
    public Array<Card> cardBuffer = new Array<>();

    public CoreSystem(Core core) {
        this.core = core;
    }

    /**
     * Add new card to system.
     * {@link #processCards(Array)} will work with those cards
     *
     * @param card
     */
    public void addCard(Card card) {
        cardBuffer.add(card);
    }

    public void onSystemAdd() {

    }

    public void onSystemRemove() {

    }

    public void processCards(Array<Card> cards) {
        for (Card card : cards) {
            processOneCard(card);
        }
    }

    /**
     * @param card Event that has to be processed by system.
     */
    public void processOneCard(Card card) {

    }

    /**
     * Overrides that skip this call never process or clear cardBuffer.
     */
    public void update(float delta) {
        processCards(cardBuffer);
        cardBuffer.clear();
    }
}
