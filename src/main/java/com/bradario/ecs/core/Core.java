/*
 * Holds the entity table and the named systems, queues event cards, and runs one frame per update:
 * queued cards are first routed to the system registered under the card's id, then every system
 * updates. A card queued while systems update waits for the next frame's routing pass. The
 * constructor hands itself to the fabric, so the fabric can create entities before any system is
 * added.
 */
package com.bradario.ecs.core;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.cards.Card;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.ecs.testgame.EntityFabric;

public class Core {
    public ObjectMap<Long, Entity> entities = new ObjectMap<>();
    public ObjectMap<String, CoreSystem> systems = new ObjectMap<>();
    public EntityFabric entityFabric;
    public Array<Card> events = new Array<>();

    public Core(EntityFabric entityFabric) {
        this.entityFabric = entityFabric;
        entityFabric.init(this);
    }

    private void updateEvents() {
        for (Card event : events) {
            // route event to the system registered under the event id
            DarkUtils.println("$$$ Core:updateEvents() " + event);
            // Cards with no matching system are dropped by the clear below.
            CoreSystem system = systems.get(event.id, null);
            if (system != null) {
                system.addCard(event);
            }
        }
        events.clear();
    }


    private void updateSystems(float delta) {
        for (CoreSystem system : systems.values()) {
            system.update(delta);
        }
    }

    public void addEvent(Card card) {
        events.add(card);
    }

    public void addSystem(String systemName, CoreSystem coreSystem) {
        coreSystem.onSystemAdd();
        systems.put(systemName, coreSystem);
    }

    public void removeSystem(String systemName) {
        CoreSystem system = systems.remove(systemName);
        system.onSystemRemove();
    }

    public void update(float delta) {
        updateEvents();
        updateSystems(delta);
    }
}
