/*
 * Resolves attack events: it looks up both entities by the ids on the card and lowers the target's
 * dynamic_health by the attacker's deck-wide attack sum. It queues a death event once health
 * reaches zero or below. That event is routed on the next core update, so the target stays in the
 * entity table until then.
 */
package com.bradario.ecs.testgame.systems;

import com.bradario.cards.Card;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.customcards.CardParam;
import com.bradario.dungeon.customcards.CardType;
import com.bradario.ecs.core.Core;
import com.bradario.ecs.core.CoreSystem;
import com.bradario.ecs.core.Entity;
import com.bradario.ecs.testgame.EventCardFabric;
import com.bradario.ecs.testgame.constants.EventParam;

public class AttackSystem extends CoreSystem {
    /**
     * Template handed to findOneCard to locate each entity's character card.
     */
    private Card exampleCardCharacter = Card.Unique("", CardType.character).putParam(CardParam.health, 0L).putParam(CardParam.attack, 0L);

    public AttackSystem(Core core) {
        super(core);
    }

    @Override
    public void processOneCard(Card card) {
        DarkUtils.println("AttackSystem.processOneCard() : " + card);
        long senderId = card.getLongParam(EventParam.sender_id, -1);
        Entity sender = core.entities.get(senderId);

        long receiverId = card.getLongParam(EventParam.receiver_id, -1);
        Entity receiver = core.entities.get(receiverId);

        // Care about existence in deck
        Card senderCharacterCard = sender.deck.findOneCard(exampleCardCharacter);
        Card receiverCharacterCard = receiver.deck.findOneCard(exampleCardCharacter);
        // If either lookup returns null, the attack is skipped entirely.
        if (senderCharacterCard != null && receiverCharacterCard != null) {
            long deltaHealth = sender.deck.paramSumLong("attack");
            long health = receiverCharacterCard.getLongParam("dynamic_health", 0);
            // Example: dynamic_health 5 and an attack sum of 3 give 2 and no event; a second hit
            // gives -1 and queues char_died.
            long newHealth = health - deltaHealth;
            receiverCharacterCard.putParam("dynamic_health", newHealth);
            DarkUtils.printMsgFormat("hero atk: {0}, enemy hp: {1}, enemy hp after atk: {2}",
                    deltaHealth, health, newHealth);
            if (newHealth <= 0) {
                Card event = EventCardFabric.createDieEvent(receiver.idHash);
                core.addEvent(event);
            }
        }
    }
}
