/*
 * Console smoke test for a single card: creates an item card, changes its count down by 10 and
 * then up by 15, printing the card after each step, and finally prints the Card class size.
 */
package com.bradario.cards.testgame;

import com.bradario.cards.Card;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.customcards.CardFabric;
import com.bradario.dungeon.utils.ClassSize;

public class CardTest {

    public static void start() {
        DarkUtils.println("==>> testCard()");
        Card gun = CardFabric.ItemCard("gun_id");
        DarkUtils.println("created card: " + gun);
        gun.changeCount(-10L);
        DarkUtils.println("card changeCount -10: " + gun);
        gun.changeCount(15L);
        DarkUtils.println("card changeCount +15: " + gun);

        DarkUtils.println("Card.class size: " + ClassSize.sizeOf(Card.class));
    }
}
