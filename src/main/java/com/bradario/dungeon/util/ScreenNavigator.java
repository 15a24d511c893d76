/*
 * Switches the game's active screen through the shared DungeonGame instance. startGame and
 * transitionTo both first show a LoadScreen built from the configured loading assets: startGame
 * runs a StagedLoadTask whose finish callback sets a new DungeonScreen, and transitionTo hands
 * replaceAction to a LoadWaitTask. showScreen opens a LevelScreen by level name, showEmptyScreen
 * does so with the name "nothing", and showMenu opens a PrivacyScreen.
 */
package com.bradario.dungeon.util;

import com.bradario.dungeon.DungeonGame;
import com.bradario.dungeon.debug.Config;
import com.bradario.dungeon.loading.LoadWaitTask;
import com.bradario.dungeon.loading.StagedLoadTask;
import com.bradario.dungeon.screen.DungeonScreen;
import com.bradario.dungeon.screen.LevelScreen;
import com.bradario.dungeon.screen.LoadScreen;
import com.bradario.dungeon.screen.PrivacyScreen;

public class ScreenNavigator {
    public static boolean transitionsEnabled = true;

    public static void startGame() {
        Runnable onFinish = new Runnable() {
            @Override
            public void run() {
                DungeonGame.instance.setScreen(new DungeonScreen());
            }
        };
        StagedLoadTask task = new StagedLoadTask(onFinish);
        LoadScreen loading = new LoadScreen(Config.instance.loadingAssets, task);
        DungeonGame.instance.setScreen(loading);
    }

    public static void transitionTo(Runnable replaceAction) {
        LoadScreen ls = new LoadScreen(Config.instance.loadingAssets, new LoadWaitTask(replaceAction));
        DungeonGame.instance.setScreen(ls);
    }

    public static void showMenu() {
        DungeonGame.instance.setScreen(new PrivacyScreen());
    }


    public static void showEmptyScreen() {
        showScreen("nothing");
    }

    public static void showScreen(String levelName) {
        DungeonGame.instance.setScreen(new LevelScreen(levelName));
    }

}
