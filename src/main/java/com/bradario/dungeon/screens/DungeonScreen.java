/*
 * Runs one dungeon level as a libGDX screen. show() marks the app as out of the menu and builds
 * the UI layer with its button handlers. It then loads the level map and adds the backdrop, clouds
 * and foreground to the game stage before resuming the engine, and may show a full-screen ad and
 * start zone music. The end-window buttons update DungeonData.INS before asking SceneManager for
 * the next screen, so the next show() reads the updated data. hide() unloads the level, clears the
 * engine, disposes the UI layer and saves.
 */
package com.bradario.dungeon.screens;

import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.common.SceneManager;
import com.bradario.dungeon.dungeon.GOFactory;
import com.bradario.dungeon.dungeon.behaviors.CloudsBehaviour;
import com.bradario.dungeon.dungeon.model.DungeonBuilder;
import com.bradario.dungeon.dungeon.model.DungeonData;
import com.bradario.dungeon.engine.Assets;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.DarkStage;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.ZoneMusic;
import com.bradario.dungeon.test.dungeongame.DungeonUILayer;
import com.bradario.dungeon.test.monetization.FullAdController;
import com.bradario.dungeon.test.rating.GameStatistics;
import com.bradario.dungeon.test.videomanager.VideoManager;
import com.bradario.dungeon.tutorial.TutorialController;

public class DungeonScreen extends ScreenAdapter {
    /**
     * Created with the screen object; show() asks it to try an ad after the level has been built.
     */
    private FullAdController fullAdController = new FullAdController();

    private void createGame() {
        DungeonData data = DungeonData.INS;
        // Load data
        DungeonBuilder.load(data.tmxPath);
        // Create objects
        GOFactory.createDungeon(DungeonBuilder.getLeftX(), DungeonBuilder.getRightX());
        CloudsBehaviour clouds = GOFactory.createClouds(data.pointId);

        Stage gameStage = Engine.instance.gameStage;
        Image back = new Image(Assets.getRegion("back"));
        back.setName("back");
        DarkImage front = new DarkImage(DungeonBuilder.frontName).Tag("front");
        // Scene2d draws actors in the order they were added, so the backdrop sits behind the
        // clouds and the front image covers both.
        gameStage.addActor(back);
        gameStage.addActor(clouds.getHolder());
        gameStage.addActor(front);
        DarkUtils.log("createDungeon");
        // The pause button calls Engine.pause(), so the freshly built level is resumed here
        // whatever state the engine was left in.
        Engine.instance.resume();
    }

    private void initUI() {
        DungeonUILayer ui = new DungeonUILayer();
        ui.setPosition(DarkStage.halfW, DarkStage.halfH, Align.center);
        Engine.instance.uiStage.addActor(ui);

        // Home counts the finished battle in GameStatistics after switching to the menu.
        ui.newEndWindow.home.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SceneManager.showMenu();
                GameStatistics.incBattleCount();
            }
        });
        // Both nextWave and restart reset DungeonData.INS before showDungeon, so the next
        // createGame loads its tmxPath and pointId from the updated data.
        ui.newEndWindow.nextWave.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                DungeonData.INS.initFromBattleMenu();
                SceneManager.showDungeon();
            }
        });
        ui.newEndWindow.restart.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                DungeonData.INS.restart();
                SceneManager.showDungeon();
            }
        });

        // The engine is paused before the window opens, so the level stays frozen while the window
        // is up.
        ui.pauseBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Engine.instance.pause();
                ui.pauseWindow.show();
                SoundManager.ins().playSound(AssetPath.OPEN_WINDOW);
            }
        });

    }

    private void unloadMonstersSkeletons() {
        for (String name : DungeonData.INS.monsterIds) {
            Assets.unloadNow(AssetPath.MONSTER + name + ".json");
        }
        for (String name : DungeonData.INS.bossIds) {
            Assets.unloadNow(AssetPath.MONSTER + name + ".json");
        }
    }

    @Override
    public void hide() {
        // Tears down the level data, the engine's contents and the UI layer held in
        // DungeonUILayer.instance, then saves the game last.
        DungeonBuilder.unload();
        Engine.instance.clear();
        DungeonUILayer.instance.dispose();
        GameManager.saveGame();
    }

    @Override
    public void render(float delta) {
        // ScreenAdapter.render does nothing, so the only per-frame work here is the VideoManager
        // update.
        super.render(delta);
        VideoManager.update(delta);
    }

    @Override
    public void show() {
        SceneManager.isMenu = false;
        initUI();
        createGame();
        fullAdController.tryShow();
        if (!TutorialController.isState(0)) {
            ZoneMusic.playMusic(DungeonData.INS);
        }
    }
}
