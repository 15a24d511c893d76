/*
 * Builds Card objects for game items. Keys, materials, quest entries and talent entries are
 * stackable cards with a count; items are unstackable cards that carry an item_grade parameter.
 */
package com.bradario.dungeon.items;

import game.cards.model.Card;

public class ItemFactory {
    
    public static Card chestKey(String id,long count) {
        return Card.createStackable(id,"chest_key",count);
    }
    
    /**
     * Same as createItemWithGrade with a grade of 1.
     */
    public static Card createItem(String id) {
        Card card = Card.createUnstackable(id,"item");
        card.putParam("item_grade",1);
        return card;
    }
    
    public static Card createItemWithGrade(String id,int grade) {
        Card card = Card.createUnstackable(id,"item");
        card.putParam("item_grade",grade);
        return card;
    }
    
    public static Card createMaterial(String id,long count) {
        return Card.createStackable(id,"material",count);
    }
    
    public static Card createQuest(String id,long count) {
        return Card.createStackable(id,"quest",count);
    }
    
    public static Card createTalent(String id,long count) {
        return Card.createStackable(id,"talant",count);
    }
}
