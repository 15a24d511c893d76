/*
 * Handles death events by removing the entity named in receiver_id from the core; an id of -1, or
 * one already removed, matches nothing.
 */
package com.bradario.ecs.testgame.systems;

import com.bradario.cards.Card;
import com.bradario.ecs.core.Core;
import com.bradario.ecs.core.CoreSystem;
import com.bradario.ecs.testgame.constants.EventParam;

public class CharacterDieSystem extends CoreSystem {
    public CharacterDieSystem(Core core) {
        super(core);
    }

    @Override
    public void processOneCard(Card card) {
        long receiverId  = card.getLongParam(EventParam.receiver_id, -1);
        core.entities.remove(receiverId);
    }
}
