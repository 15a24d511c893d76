/*
 * Wraps the main menu in a libGDX screen. Each show() builds a fresh MainMenuController, passes it
 * the extra given at construction, adds its UI to the UI stage, starts the menu music and resumes
 * the engine. render, resume and hide delegate to that controller, so none of them may run before
 * show().
 */
package com.bradario.dungeon.screens;

import com.badlogic.gdx.ScreenAdapter;
import com.bradario.dungeon.common.SceneManager;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.home.mainmenu.MainMenuController;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.GameManager;

public class MenuScreen extends ScreenAdapter {

    private MainMenuController mainMenuController;
    private String intentExtra;

    public MenuScreen(String intentExtra) {
        this.intentExtra = intentExtra;
    }

    @Override
    public void hide() {
        mainMenuController.hide();
        Engine.instance.clear();
        GameManager.saveGame();
    }

    @Override
    public void render(float delta) {
        mainMenuController.render(delta);
    }

    @Override
    public void resume() {
        mainMenuController.resume();
    }

    @Override
    public void show() {
        // DungeonScreen sets this flag back to false when a level starts.
        SceneManager.isMenu = true;
        mainMenuController = new MainMenuController();
        mainMenuController.init();
        mainMenuController.show(intentExtra);
        Engine.instance.uiStage.addActor(mainMenuController.ui);
        SoundManager.ins().playMusic(AssetPath.MENU_MUSIC);
        Engine.instance.resume();
    }
}
