/*
 * Walks from the main menu to a fight. It takes the daily reward, opens the map, picks the point
 * "hell_bonus0" and its first difficulty, then presses battle. It checks that the screen becomes a
 * DungeonScreen for that point. Setup changes nothing in the save, so the daily reward window
 * comes first. The firstIn helper finds the first actor of a type in a window.
 */
package com.bradario.dungeon.home.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.bradario.dungeon.App;
import com.bradario.dungeon.GameWindow;
import com.bradario.dungeon.dungeon.model.DungeonData;
import com.bradario.dungeon.home.mainmenu.MainMenuController;
import com.bradario.dungeon.screens.DungeonScreen;
import com.bradario.dungeon.test.map.DifficultButton;
import com.bradario.dungeon.test.map.PointView;
import com.bradario.dungeon.test.map.PointWindow;

import org.junit.BeforeClass;
import org.junit.Test;

/** From the menu: the map portal, a point, a difficulty, the battle button, the fight. */
public class MapToFightTest {

    @BeforeClass
    public static void start() throws Exception {
        GameWindow.startInMenu(manager -> {
        });
        GameWindow.frames(1);
    }

    @Test
    public void pickPointAndDifficultyThenFight() throws Exception {
        // the daily reward greets the player first
        for (int i = 0; i < 50 && GameWindow.findText("take") == null; i++) GameWindow.frames(0.2f);
        GameWindow.click(GameWindow.findText("take"));
        GameWindow.click(GameWindow.findText("ok"));
        GameWindow.screenshot("map_0_menu");
        GameWindow.click(GameWindow.call(() -> MainMenuController.ins().menuWorld.mapButton));
        GameWindow.frames(1);
        GameWindow.screenshot("map_1_map");
        // The point is found in the map actor by its actor name.
        PointView point = GameWindow.call(() -> (PointView) MainMenuController.ins().mapController.window.mapActor.findActor("hell_bonus0"));
        GameWindow.click(point);
        GameWindow.screenshot("map_2_point");
        PointWindow window = GameWindow.call(() -> MainMenuController.ins().mapController.getPointWindow(point));
        assertTrue(GameWindow.call(window::isVisible));
        // The first difficulty button found depth first is level 0, as the next assert checks.
        GameWindow.click(GameWindow.call(() -> firstIn(window, DifficultButton.class)));
        assertEquals(0, (int) GameWindow.call(() -> window.model.getLevel()));
        GameWindow.click(window.battleButton);
        // Loading the fight can take a while, so the screen switch is waited for up to 60.
        GameWindow.waitFor(() -> App.instance.getScreen() instanceof DungeonScreen, 60);
        assertEquals("hell_bonus0", GameWindow.call(() -> DungeonData.INS.pointId));
        GameWindow.frames(2);
        GameWindow.screenshot("map_3_fight");
    }

    /** The first descendant of the type (depth first), as the player sees the first of a row. */
    static <T> T firstIn(Group group, Class<T> type) {
        // Checks a child before going into it, then goes into the child's own children before
        // moving on to its next sibling. Returns null when no descendant has the type.
        for (Actor child : group.getChildren()) {
            if (type.isInstance(child)) return type.cast(child);
            if (child instanceof Group) {
                T found = firstIn((Group) child, type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
