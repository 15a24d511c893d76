/*
 * Builds save bytes from a scripted manager: agreement given, tutorial state 10, 2345 extra coins,
 * two level-ups, a bow and wave 7. It then launches the game with those bytes and waits for the
 * menu. The first test checks the model and the menu's labels against that state. The second
 * passes the live manager through toBytes and loadFromBytes, saves it, and reads back what
 * savedOnDisk returns.
 */
package com.bradario.dungeon.test.saving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bradario.dungeon.App;
import com.bradario.dungeon.GameWindow;
import com.bradario.dungeon.home.mainmenu.MainMenuController;
import com.bradario.dungeon.screens.MenuScreen;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.model.ThingModel;
import com.bradario.dungeon.test.thinggenerator.ThingGenerator;
import com.bradario.dungeon.tutorial.TutorialController;

import org.junit.BeforeClass;
import org.junit.Test;

/** A later launch: the save made in an earlier run brings the player straight to the menu with that state. */
public class SavedGameTest {

    @BeforeClass
    public static void start() throws Exception {
        // The agreement and tutorial state 10 are set so the wait below can expect the menu rather
        // than the first-launch or tutorial screens.
        byte[] save = GameWindow.saveOf(manager -> {
            manager.setAgreement(true);
            TutorialController.saveState(10);
            manager.addCoinsWithLimit(2345);
            // Two level-ups take the hero from 1 through 2 to 3, the level asserted in the first
            // test.
            manager.getHero().getHeroLevel().doLevelUp();
            manager.getHero().getHeroLevel().doLevelUp();
            manager.getInventoryModel().add(ThingGenerator.create().Id("w_bone_bow").build());
            manager.setCurrentWave(7);
        });
        GameWindow.start(save);
        GameWindow.waitFor(() -> App.instance.getScreen() instanceof MenuScreen && MainMenuController.ins() != null, 60);
        GameWindow.frames(1);
    }

    @Test
    public void laterLaunchShowsTheMenuWithTheSavedState() throws Exception {
        GameWindow.screenshot("menu_after_save");
        GameManager manager = GameWindow.call(GameManager::getInstance);
        long coins = GameWindow.call(manager::getCoins);
        // The check is "at least" because the 2345 coins were added on top of whatever the new
        // manager starts with.
        assertTrue(coins >= 2345);
        assertEquals(7, (long) GameWindow.call(manager::getCurrentWave));
        assertEquals(3, (int) GameWindow.call(() -> manager.getHero().getLevel()));
        // What the player sees: the coins, the level on the avatar, the version.
        assertTrue(GameWindow.findText(String.valueOf(coins)) != null);
        String level = String.valueOf(GameWindow.call(() -> manager.getHero().getLevel()));
        assertEquals(level, GameWindow.call(() -> MainMenuController.ins().ui.heroesButton.heroLevelLabel.getText().toString()));
        assertTrue(GameWindow.call(() -> MainMenuController.ins().ui.version.getText().toString()).startsWith("desktop:1"));
    }

    @Test
    public void stateSurvivesBytesAndPrefs() throws Exception {
        int bows = GameWindow.call(() -> {
            GameManager.getInstance().addCoinsWithLimit(100);
            GameManager.getInstance().incCurrentWave();
            // The round trip runs inside one call, so nothing else runs between toBytes and
            // loadFromBytes. The bow count is read from the instance that getInstance returns
            // afterwards.
            GameManager.loadFromBytes(GameManager.toBytes());
            return GameManager.getInstance().getInventoryModel().countItemsWithId("w_bone_bow");
        });
        assertEquals(1, bows);
        // The coins are read after the round trip so they can be compared with the copy on disk.
        long coins = GameWindow.call(GameManager.getInstance()::getCoins);
        GameWindow.run(GameManager::saveGame);

        // The preferences file on disk holds the save: read back as the next launch would.
        GameManager loaded = GameWindow.savedOnDisk();
        assertEquals(coins, (long) GameWindow.call(loaded::getCoins));
        // Wave 8 is the saved 7 plus the incCurrentWave made before the round trip.
        assertEquals(8, (long) GameWindow.call(loaded::getCurrentWave));
    }
}
