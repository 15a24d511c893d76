/*
 * Menu screen that opens one named level through a MainHud built fresh on every show. It adds that
 * menu to the HUD layer and plays menu music. Each frame's delta and each resume are passed on to
 * the MainHud; hide unregisters its listeners, clears the game and saves.
 */
package com.bradario.dungeon.screen;

import com.badlogic.gdx.ScreenAdapter;
import com.bradario.dungeon.debug.Config;
import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.progress.AssetPaths;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.ui.menu.MainHud;
import com.bradario.dungeon.util.ScreenNavigator;

public class LevelScreen extends ScreenAdapter {
    /**
     * Null until show runs, so render, resume and hide all need show to have run first.
     */
    private MainHud levelLoader;

    private String levelName;

    public LevelScreen(String levelName) {
        this.levelName = levelName;
    }

    @Override
    public void hide() {
        levelLoader.unregisterListeners();

        Config.game.clear();
        GameData.saveGame();
    }

    @Override
    public void render(float delta) {
        levelLoader.update(delta);
    }

    @Override
    public void resume() {
        levelLoader.onResume();

    }

    @Override
    public void show() {
        // Turns transitions on, while DungeonScreen.show turns them off.
        ScreenNavigator.transitionsEnabled = true;
        levelLoader = new MainHud();
        levelLoader.create();
        levelLoader.handleOpenCommand(levelName);
        Config.game.hud.addActor(levelLoader.menu);
        SoundManager.getInstance().playMusic(AssetPaths.menuMusic);
        Config.game.refresh();
    }
}
