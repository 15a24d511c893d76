/*
 * Builds the two nine-card reward sets for the roulette wheel. Normal: bitcoin 250/500/750, hash
 * 2/4/6 and bitcoin 500/1000/1500. Bonus: bitcoin 2500/5000/7500, hash 5/10/15 and bitcoin
 * 4500/9000; the last card, 13500 bitcoin, is popped and replaced by one common key.
 */
package com.bradario.dungeon.roulette;

import com.badlogic.gdx.utils.Array;
import game.cards.model.Card;
import com.bradario.dungeon.items.ItemFactory;

public class RewardFactory {

    public Array<Card> createNormalItems() {
        Array<Card> items = new Array<>();
        for (int i = 0; i < 3; i++) {
            int j = i + 1;
            items.add(ItemFactory.createMaterial("bitcoin", j * 250));
            items.add(ItemFactory.createMaterial("hash", j * 2));
            items.add(ItemFactory.createMaterial("bitcoin", j * 500));
        }
        return items;
    }

    public Array<Card> createBonusItems() {
        Array<Card> items = new Array<>();
        for (int i = 0; i < 3; i++) {
            int j = i + 1;
            items.add(ItemFactory.createMaterial("bitcoin", j * 2500));
            items.add(ItemFactory.createMaterial("hash", j * 5));
            items.add(ItemFactory.createMaterial("bitcoin", j * 4500));
        }
        items.pop();
        items.add(ItemFactory.chestKey("common_key", 1L));
        return items;
    }
}
