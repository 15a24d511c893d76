/*
 * Holds the Hell mode menu: it creates a leaderboard controller, embeds that controller's window
 * in a HellWindow and starts a dungeon run when Play is clicked. init() must run before show(),
 * because hellWindow stays null until init().
 */
package com.bradario.dungeon.home.hell;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.common.SceneManager;
import com.bradario.dungeon.dungeon.model.DungeonData;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.leaderboards.LeaderboardWindowController;

public class HellController {
    public HellWindow hellWindow;
    public LeaderboardWindowController leaderboardWindowController;

    public HellController() {
        // The constructor only builds the leaderboard controller. Any window that uses it is
        // created later, in init().
        leaderboardWindowController = new LeaderboardWindowController(false);
    }

    public void init() {
        hellWindow = new HellWindow(leaderboardWindowController.getWindow());
        UIBuilder.setPositionToDarkStageCenter(hellWindow);
        hellWindow.playButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                start();
            }
        });

        updateUI();
    }

    public void show() {
        updateUI();
        hellWindow.show();
    }


    public void start() {
        // Dungeon data is prepared from the Hell menu before the scene switches, so the dungeon
        // scene opens with it already set.
        DungeonData.INS.initFromHellMenu();
        SceneManager.showDungeon();
    }

    /**
     * Refreshes the leaderboard's contents and keeps its window visible inside the Hell window.
     */
    public void updateUI() {
        leaderboardWindowController.update();
        leaderboardWindowController.show();
    }
}
