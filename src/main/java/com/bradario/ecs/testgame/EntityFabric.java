/*
 * Creates the hero and boss characters, gives each an id from its own counter, and registers it in
 * the core's entity table. init must run before any create call, because registration goes through
 * the stored core; Core's constructor does this. Team tags on the character card let systems find
 * enemies by scanning decks.
 */
package com.bradario.ecs.testgame;

import com.bradario.dungeon.common.DarkUtils;
import com.bradario.ecs.Ident;
import com.bradario.ecs.core.Core;
import com.bradario.ecs.testgame.constants.EntityId;
import com.bradario.ecs.testgame.constants.TeamId;
import com.bradario.ecs.testgame.entities.Character;

public class EntityFabric {
    private Ident ident = new Ident();
    private Core core;

    public long createBoss() {
        DarkUtils.println("summon boss with equip");
        Character boss = createCharacter("boss_ratatui", 10, 1);
        boss.deck.addCards(CustomCardFabric.GunCard("gun_dragon_sword", 1),
                CustomCardFabric.ArmorCard("armor_dragon_helmet", 1)
        );
        boss.characterCard.putParam("team", TeamId.enemies);
        return boss.idHash;
    }

    public Character createCharacter(String name, long health, long attack) {
        Character character = new Character(name, health, attack);
        // dynamic_health is summed from the deck as it stands here, before the callers add
        // equipment.
        character.reset();
        character.idHash = ident.next();
        core.entities.put(character.idHash, character);
        return character;
    }

    public long createHero() {
        DarkUtils.println("summon hero with equip");
        Character hero = createCharacter(EntityId.hero, 10, 1);
        hero.deck.addCards(CustomCardFabric.GunCard("gun_dragon_sword", 3),
                CustomCardFabric.ArmorCard("armor_dragon_helmet", 1)
        );
        hero.characterCard.putParam("team", TeamId.heroes);

        return hero.idHash;
    }

    public void init(Core core) {
        this.core = core;
    }
}
