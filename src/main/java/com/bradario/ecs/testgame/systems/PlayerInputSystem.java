/*
 * Drives the hero from the keyboard: the hero is created when the system is added. Each fresh
 * press of R either queues an attack on the current target or, if the target is gone or not yet
 * chosen, searches for an enemy. So the first press only picks the boss, and later presses attack
 * it.
 */
package com.bradario.ecs.testgame.systems;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.bradario.cards.Card;
import com.bradario.cards.Deck;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.ecs.core.Core;
import com.bradario.ecs.core.CoreSystem;
import com.bradario.ecs.core.Entity;
import com.bradario.ecs.testgame.EventCardFabric;
import com.bradario.ecs.testgame.constants.TeamId;

public class PlayerInputSystem extends CoreSystem {
    public long heroIdHash;
    /**
     * Starts at 0, which Ident never issues, so the first press always runs findTarget.
     */
    public long targetIdHash;

    public PlayerInputSystem(Core core) {
        super(core);
    }

    private void attackTarget() {
        DarkUtils.println("PlayerInputSystem.attackTarget()");

        // Send event that hero want to attack enemy
        // sender - heroId
        // receiver - targetId
        Card event = EventCardFabric.createAttackEvent(heroIdHash, targetIdHash);

        // Set event to some buffer
        core.addEvent(event);
    }

    private void findTarget() {
        DarkUtils.println("PlayerInputSystem.findTarget()");
        for (Entity entity : core.entities.values()) {
            Deck deck = entity.deck;
            for (Card card : deck.cards) {
                String team = card.getStringParam("team", "");
                // The first enemy found wins; if none exists, the old target id is kept and the
                // next press searches again.
                if (team.equals(TeamId.enemies)) {
                    targetIdHash = entity.idHash;
                    DarkUtils.println("Boss found");
                    return;
                }
            }
        }

        DarkUtils.println("Boss not found");
    }

    @Override
    public void onSystemAdd() {
        heroIdHash = core.entityFabric.createHero();
    }

    @Override
    public void update(float delta) {
        if (Gdx.input.isKeyJustPressed(Input.Keys.R)) {
            // Nothing happens once the hero has been removed from the entity table.
            if (core.entities.containsKey(heroIdHash)) {
                if (core.entities.containsKey(targetIdHash)) {
                    attackTarget();
                } else {
                    findTarget();
                }
            }
        }
    }
}
