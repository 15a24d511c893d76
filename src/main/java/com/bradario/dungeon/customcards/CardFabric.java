/*
 * Static factory that builds game.deck.Card objects tagged with the string type constants from
 * CardType and with parameters keyed by CardParam. It also assembles Deck objects from the card
 * lists held by the testgame Database. Unique cards come from Card.ofUnique and are extended
 * through chained putParam calls. Stackable kinds get their amount through Card.ofStackable. The
 * deck builders add the Database lists to a fresh Deck and print the result only when the shared
 * static logOn flag is set.
 */
package com.bradario.dungeon.customcards;

import com.bradario.dungeon.common.DarkUtils;

import game.deck.Card;
import game.deck.Deck;
import com.bradario.cards.testgame.Database;

/**
 * Создает карточки для игровой механики
 */
public class CardFabric {
    /**
     * Read by all three deck builders; as an unset static boolean it starts false, so nothing is
     * printed until a caller sets it.
     */
    public static boolean logOn;

    public static Card CharacterCard(String id, long health, long attack) {
        return Card.ofUnique(id, CardType.character)
                .putParam(CardParam.health, health)
                .putParam(CardParam.attack, attack);
    }

    public static Card ChestKeyCard(String id, long count) {
        return Card.ofStackable(id, CardType.chest_key, count);
    }

    public static Card EmptyCard() {
        return Card.ofUnique("", "");
    }

    public static Card ItemCard(String id, int grade) {
        return Card.ofUnique(id, CardType.item)
                .putParam(CardParam.item_grade, grade);
    }

    public static Card KeyCard(String id) {
        return Card.ofUnique(id, CardType.key);
    }

    public static Card KillCard(String id) {
        return Card.ofUnique(id, CardType.kill).putParam(CardParam.count, 1);
    }

    public static Card MaterialCard(String id, long count) {
        return Card.ofStackable(id, CardType.material, count);
    }

    public static Card QuestCard(String id, long count) {
        return Card.ofStackable(id, CardType.quest, count);
    }

    public static Card TalantCard(String id, long count) {
        return Card.ofStackable(id, CardType.talant, count);
    }

    public static Deck buyerDeck() {
        Deck deck = new Deck();
        deck.cards.addAll(Database.materials);
        if (logOn)
            DarkUtils.println("TestObject createBuyerDeck: " + deck);
        return deck;
    }

    public static Deck fullDeck() {
        Deck deck = new Deck();
        deck.cards.addAll(Database.materials);
        deck.cards.addAll(Database.items);
        deck.cards.addAll(Database.keys);
        deck.cards.addAll(Database.quests);
        if (logOn)
            DarkUtils.println("TestObject createDeck: " + deck);
        return deck;
    }

    public static Deck sellerDeck() {
        Deck deck = new Deck();
        deck.cards.addAll(Database.items);
        if (logOn)
            DarkUtils.println("TestObject sellerDeck: " + deck);
        return deck;
    }

    /**
     * Overload that fixes item_grade at 1, giving the same card as ItemCard(id, 1).
     */
    public static Card ItemCard(String id) {
        return Card.ofUnique(id, CardType.item)
                .putParam(CardParam.item_grade, 1);
    }

}
