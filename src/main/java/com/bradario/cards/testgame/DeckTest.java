/*
 * Console checks for Deck operations: each private helper prints a label, runs one Deck call (add,
 * find many, find one, has, remove) on stacked material cards built inline, and prints the query
 * and result through DarkUtils. The helpers share the deck passed in by the caller, and the add
 * helper changes it, so the order they run in decides what later finds, checks and removals see.
 */
package com.bradario.cards.testgame;

import com.badlogic.gdx.utils.Array;
import com.bradario.cards.Card;
import com.bradario.cards.Deck;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.customcards.CardType;

public class DeckTest {
    private static void startTest(){DarkUtils.println("==>> testDeck()");}

    private static void testAddCards(Deck deck){
        DarkUtils.println("deck.addCards(): ");
        deck.addCards(new Array<Card>(new Card[]{
                Card.Stacked("bitcoin",CardType.material,777L),
                Card.Stacked("hash",CardType.material,222L)
        }));
        DarkUtils.printMsgFormat("deck updated: {0}",deck);
    }

    private static void testDeckFindCards(Deck deck){
        DarkUtils.println("deck.findCards(): ");
        // The hash quantity here is 777, while testAddCards adds only 222, so this query differs
        // from what that helper put in.
        Array<Card> query = new Array<>(new Card[]{
                Card.Stacked("bitcoin",CardType.material,777L),
                Card.Stacked("hash",CardType.material,777L)
        });

        Array<Card> find = deck.findCards(query);
        DarkUtils.printMsgFormat("need cards {0}",query);
        DarkUtils.printMsgFormat("found cards {0}",find);
    }

    private static void testDeckFindOneCard(Deck deck){
        DarkUtils.println("deck.findOneCard(): ");
        Card card = Card.Stacked("bitcoin",CardType.material,999L);
        Card find = deck.findOneCard(card);
        DarkUtils.printMsgFormat("need card {0}",card);
        DarkUtils.printMsgFormat("found card {0}",find);
    }

    private static void testHasCards(Deck deck){
        DarkUtils.println("deck.hasCards(): ");
        Array<Card> query = new Array<>(new Card[]{
                Card.Stacked("bitcoin",CardType.material,777L),
                Card.Stacked("hash",CardType.material,222L)
        });
        boolean result = deck.hasCards(query);
        DarkUtils.printMsgFormat("has cards: {0}, what cards:{1} ",result,query);
    }

    /**
     * Requests 1000 bitcoin, above the 777 that testAddCards adds, and 5 hash, below its 222; the
     * printed boolean and deck state show the outcome.
     */
    private static void testRemoveCards(Deck deck){
        DarkUtils.println("deck.removeCards(): ");
        boolean isRemoved = deck.removeCards(new Array<Card>(new Card[]{
                Card.Stacked("bitcoin",CardType.material,1000L),
                Card.Stacked("hash",CardType.material,5L)
        }));
        DarkUtils.printMsgFormat("remove result: {0}, deck state: {1}",isRemoved, deck);
    }
}
