/*
 * Keeps a boss present: a 5-second timer, advanced only by this system's update, checks whether
 * any entity carries a card tagged with the enemies team. When none does, it asks the fabric for a
 * new boss.
 */
package com.bradario.ecs.testgame.systems;

import com.bradario.cards.Card;
import com.bradario.cards.Deck;
import com.bradario.dungeon.ext.DarkTimer;
import com.bradario.ecs.core.Core;
import com.bradario.ecs.core.CoreSystem;
import com.bradario.ecs.core.Entity;
import com.bradario.ecs.testgame.constants.TeamId;

public class BossSpawnSystem extends CoreSystem {
    private DarkTimer timer = new DarkTimer(5.0F, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            checkNeedSpawnBoss();
        }
    });
    public BossSpawnSystem(Core core) {
        super(core);
    }

    /**
     * Scans every card of every entity and returns at the first enemies tag; cards without a team
     * param read as empty and never match.
     */
    private boolean checkHasBoss() {
        for (Entity entity : core.entities.values()) {
            Deck deck = entity.deck;
            for (Card card : deck.cards) {
                String team = card.getStringParam("team", "");
                if (team.equals(TeamId.enemies)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void checkNeedSpawnBoss() {
        if (!checkHasBoss()) {
            core.entityFabric.createBoss();
        }
    }

    @Override
    public void update(float delta) {
        timer.update(delta);
    }
}
