package com.bradario.ecs.testgame.entities;

import com.bradario.cards.Card;
import com.bradario.dungeon.customcards.CardFabric;
import com.bradario.ecs.core.Entity;

public class Character extends Entity {
    // Char must have Character Card
    // Char card is like database record with all character info
    public Card characterCard;


    public Character(String name, long health, long attack) {
        // Char card
        this.characterCard = CardFabric.CharacterCard(name, health, attack);
        deck.addCards(characterCard);

        Card killCard = CardFabric.KillCard(name);
        deck.addCards(killCard);
    }

    /**
     * Sums health over every card in the deck, so only cards present when reset runs count;
     * attacks then lower dynamic_health directly.
     */
    @Override
    public void reset() {
        long dynamicHealth = deck.paramSumLong("health");
        characterCard.putParam("dynamic_health", dynamicHealth);
    }
}
