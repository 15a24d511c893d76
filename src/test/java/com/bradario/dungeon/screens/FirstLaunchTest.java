/*
 * Starts the game with no save and walks a new player through the first-launch screen. Tapping
 * English sets the manager's language, and ticking the privacy box is what lets the accept button
 * appear. Accepting records the agreement, marks the session as run and leaves the tutorial at
 * state 0, and only then does the dungeon screen show. A screenshot is taken at each stage.
 */
package com.bradario.dungeon.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bradario.dungeon.App;
import com.bradario.dungeon.GameWindow;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.settings.CheckBoxWithText;
import com.bradario.dungeon.test.translation.Tr;
import com.bradario.dungeon.tutorial.TutorialController;

import org.junit.BeforeClass;
import org.junit.Test;

/** A new player: empty save, language selection, privacy policy, then the tutorial dungeon (tutorial state 0). */
public class FirstLaunchTest {

    @BeforeClass
    public static void start() throws Exception {
        // A null save is what makes this launch a first launch, and the class setup runs it once
        // for the single test.
        GameWindow.start(null);
    }

    @Test
    public void languageThenPrivacyThenTutorialDungeon() throws Exception {
        GameWindow.waitFor(() -> App.instance.getScreen() instanceof FirstLaunchScreen, 60);
        GameWindow.frames(1);
        GameWindow.screenshot("first_launch_language");

        GameWindow.click(GameWindow.findText("English"));
        // The language is read through GameWindow.call right after the tap, so the choice is
        // applied before the screen changes.
        assertEquals(Tr.EN, GameWindow.call(() -> GameManager.getInstance().getLang()));
        GameWindow.frames(1);
        GameWindow.screenshot("first_launch_privacy");
        // Accept shows only once the box is ticked.
        assertNull(GameWindow.findText(Tr.get("accept")));
        CheckBoxWithText box = GameWindow.find(CheckBoxWithText.class);
        GameWindow.click(box.getChild(1)); // the square left of the text
        GameWindow.click(GameWindow.findText(Tr.get("accept")));

        assertTrue(GameWindow.call(() -> GameManager.getInstance().getAgreement()));
        assertTrue(GameWindow.call(() -> App.instance.sessionRan));
        // These three checks come before the wait for the dungeon screen, so they hold as soon as
        // accept is tapped.
        assertEquals(0, (int) GameWindow.call(TutorialController::getState));
        GameWindow.waitFor(() -> App.instance.getScreen() instanceof DungeonScreen, 60);
        GameWindow.frames(2);
        GameWindow.screenshot("first_launch_tutorial_dungeon");
    }
}
