/*
 * Wires the battle menu: init() builds a BattleWindow around the leaderboard controller's window,
 * centers it on the stage and sends play-button clicks to start(). start() prepares the dungeon
 * data from the battle menu and then switches to the dungeon scene. init() must run before show()
 * or updateUI(), because both use battleWindow, which init() creates.
 */
package com.bradario.dungeon.home.battle;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.common.SceneManager;
import com.bradario.dungeon.dungeon.model.DungeonData;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.leaderboards.LeaderboardWindowController;

public class BattleController {
    public BattleWindow battleWindow;
    public LeaderboardWindowController leaderboardWindowController = new LeaderboardWindowController(true);

    public void init() {
        battleWindow = new BattleWindow(leaderboardWindowController.getWindow());
        UIBuilder.setPositionToDarkStageCenter(battleWindow);
        battleWindow.playButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                start();
            }
        });

        updateUI();
    }

    public void show() {
        updateUI();
        battleWindow.show();
    }

    public void start() {
        DungeonData.INS.initFromBattleMenu();
        SceneManager.showDungeon();
    }

    public void updateUI() {
        // Re-reads the wave from GameManager on every call, so the label follows progress.
        // Appending an empty string turns the int into label text.
        battleWindow.waveNumber.setText(GameManager.getInstance().getCurrentWave() + "");
        leaderboardWindowController.update();
        // The leaderboard is refreshed and shown each time, so it stays visible inside the battle
        // window.
        leaderboardWindowController.show();
    }
}
