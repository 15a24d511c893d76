/*
 * String type tags passed to Card.ofUnique and Card.ofStackable, each equal to its name;
 * CardFabric builds material, quest, chest_key and talant as stackable cards.
 */
package com.bradario.dungeon.customcards;

public class CardType {

    public static final String material = "material";
    public static final String quest = "quest";
    public static final String chest_key = "chest_key";
    public static final String item = "item";
    public static final String character = "character";
    public static final String kill = "kill";
    public static final String key = "key";
    public static final String talant = "talant";
}
