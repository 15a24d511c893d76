/*
 * Builds unique grade-1 item cards carrying either a health or an attack value, used as character
 * equipment.
 */
package com.bradario.ecs.testgame;

import com.bradario.cards.Card;
import com.bradario.dungeon.customcards.CardParam;
import com.bradario.dungeon.customcards.CardType;

public class CustomCardFabric {
    public static Card ArmorCard(String cardId, long health) {
        Card itemCard = Card.Unique(cardId, CardType.item).putParam(CardParam.item_grade, 1);
        return itemCard.putParam("health", health);
    }

    public static Card GunCard(String cardId, long damage) {
        Card itemCard = Card.Unique(cardId, CardType.item).putParam(CardParam.item_grade, 1);
        // AttackSystem sums the "attack" key over the attacker's deck, so this damage adds to each
        // hit.
        return itemCard.putParam("attack", damage);
    }
}
