/*
 * Wires up the test game: one core, four systems keyed by the event ids Core uses for routing, and
 * a per-frame update that drives them.
 */
package com.bradario.ecs.testgame;

import com.bradario.ecs.core.Core;
import com.bradario.ecs.testgame.constants.EventId;
import com.bradario.ecs.testgame.systems.AttackSystem;
import com.bradario.ecs.testgame.systems.BossSpawnSystem;
import com.bradario.ecs.testgame.systems.CharacterDieSystem;
import com.bradario.ecs.testgame.systems.PlayerInputSystem;

public class RpgGame {
    private Core core;

    public RpgGame() {
        core = new Core(new EntityFabric());
        core.addSystem(EventId.char_attack, new AttackSystem(core));
        // Each addSystem call runs the system's onSystemAdd first; for PlayerInputSystem that
        // creates the hero.
        core.addSystem(EventId.player_input, new PlayerInputSystem(core));
        core.addSystem(EventId.spawn_boss, new BossSpawnSystem(core));
        core.addSystem(EventId.char_died, new CharacterDieSystem(core));
    }

    public void update(float delta) {
        core.update(delta);
    }
}
