/*
 * Runs the ECS game headlessly. A dynamic proxy stands in for Gdx.input so that only the R key
 * reports as just pressed, and only while pressR is set. The game's private core is read by
 * reflection, and entity counts plus the input system's hash ids show a boss spawning, dying to
 * repeated attacks and spawning again.
 */
package com.bradario.ecs.testgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.bradario.ecs.core.Core;
import com.bradario.ecs.core.CoreSystem;
import com.bradario.ecs.testgame.constants.EventId;
import com.bradario.ecs.testgame.systems.PlayerInputSystem;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import org.junit.Test;

public class RpgGameTest {
    /**
     * The proxy reads this on every call, so setting it changes the input from the next update on.
     */
    private boolean pressR;

    @Test
    public void heroKillsSpawnedBossAndAnotherSpawns() throws Exception {
        Gdx.input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class[]{Input.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("isKeyJustPressed")) return pressR && (int) args[0] == Input.Keys.R;
                    Class<?> r = method.getReturnType();
                    // Other boolean methods answer false, and void or object-returning ones answer
                    // null.
                    return r == boolean.class ? false : r.isPrimitive() && r != void.class ? 0 : null;
                });
        RpgGame game = new RpgGame();
        // The core field is private, so it is reached by reflection.
        Field f = RpgGame.class.getDeclaredField("core");
        f.setAccessible(true);
        Core core = (Core) f.get(game);
        PlayerInputSystem input = (PlayerInputSystem) core.systems.get(EventId.player_input);
        assertEquals("the hero exists from the start", 1, core.entities.size);

        game.update(5f); // the spawn timer runs out; the next update spawns a boss
        game.update(0.1f);
        assertEquals(2, core.entities.size);

        pressR = true;
        // Stops as soon as the count leaves 2, or after ten 0.1-second updates, one simulated
        // second in all.
        for (int i = 0; i < 10 && core.entities.size == 2; i++) game.update(0.1f);
        assertTrue("the boss was targeted", input.targetIdHash > input.heroIdHash);
        // hero attack 1 + gun 3 against boss health 10: three hits, then the die event removes it
        assertFalse("the boss was killed", core.entities.containsKey(input.targetIdHash));
        assertTrue(core.entities.containsKey(input.heroIdHash));

        pressR = false;
        // As at the start, a 5-second update runs the spawn timer out and the next update spawns a
        // boss.
        game.update(5f);
        game.update(0.1f);
        assertEquals("a new boss spawns once none is left", 2, core.entities.size);
    }
}
