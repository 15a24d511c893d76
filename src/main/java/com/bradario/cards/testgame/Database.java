/*
 * Static sample catalogue of factory-built cards, grouped as materials, items, keys and quests;
 * the public arrays are filled once when the class initialises.
 */
package com.bradario.cards.testgame;

import game.deck.Card;
import com.bradario.dungeon.customcards.CardFabric;

public class Database {

    public static Card[] materials = {
            CardFabric.MaterialCard("bitcoin",999L),
            CardFabric.MaterialCard("hash",999L)
    };

    public static Card[] items = {
            CardFabric.ItemCard("dragon_sword"),
            CardFabric.ItemCard("crow_ring"),
            CardFabric.ItemCard("tiger_helmet")
    };

    public static Card[] keys = {
            CardFabric.KeyCard("mode_map"),
            CardFabric.KeyCard("zone_forest"),
            CardFabric.KeyCard("zone_dark")
    };

    /**
     * Quests are created with a zero second argument, unlike the 999 given to each material.
     */
    public static Card[] quests = {
            CardFabric.QuestCard("kill_gold_monsters",0L),
            CardFabric.QuestCard("play_30_min",0L)
    };
}
