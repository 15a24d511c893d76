package com.bradario.ecs.testgame.entities;

import com.bradario.cards.Card;
import com.bradario.dungeon.customcards.CardParam;
import com.bradario.dungeon.customcards.CardType;
import com.bradario.ecs.core.Entity;

public class Character extends Entity {
    // Char must have Character Card
    // Char card is like database record with all character info
    public Card characterCard;


    public Character(String name, long health, long attack) {
        // Char card
        this.characterCard = Card.Unique(name, CardType.character).putParam(CardParam.health, health).putParam(CardParam.attack, attack);
        // Added as the object itself, not through addCards, which stores a clone: the team param
        // and dynamic_health put on characterCard later must reach the card in the deck.
        deck.cards.add(characterCard);

        Card killCard = Card.Unique(name, CardType.kill).putParam(CardParam.count, 1);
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
