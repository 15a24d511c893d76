/*
 * Base entity: a deck of cards plus an id, which stays -1 until the fabric assigns one.
 */
package com.bradario.ecs.core;

import com.bradario.cards.Deck;

public abstract class Entity {
    public long idHash;
    public Deck deck;

    public Entity() {
        deck = new Deck();
        idHash = -1;
    }

    public void reset() {

    }

}
