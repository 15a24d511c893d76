/*
 * Builds event cards whose id selects the system Core routes them to, carrying the entity ids
 * involved: attacker and target for an attack, and only the dead entity for a death.
 */
package com.bradario.ecs.testgame;

import com.bradario.cards.Card;
import com.bradario.ecs.testgame.constants.EventId;
import com.bradario.ecs.testgame.constants.EventParam;
import com.bradario.ecs.testgame.constants.EventType;

public class EventCardFabric {
    public static Card createAttackEvent(long heroId, long targetId) {
        return Card.Unique(EventId.char_attack, EventType.event)
                .putParam(EventParam.sender_id, heroId)
                .putParam(EventParam.receiver_id, targetId);
    }

    public static Card createDieEvent(long targetId) {
        return Card.Unique(EventId.char_died, EventType.event)
                .putParam(EventParam.receiver_id, targetId);
    }
}
