/*
 * Shows a dungeon battle and tears it down again. On show it turns screen transitions off and
 * starts location music unless the tutorial is at step 0. It then wires the HUD buttons and builds
 * the arena and view from the shared DungeonData.INS. On hide it unloads monster and boss assets,
 * unloads the arena, clears the game, drops pause listeners and saves progress. Every button
 * handler and the build step read or change the same DungeonData.INS singleton and Config.game, so
 * they all act on one global game state.
 */
package com.bradario.dungeon.screen;

import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ads2.EnterAdCounter;
import com.bradario.dungeon.ai.enemy.DungeonView;
import com.bradario.dungeon.debug.Assets;
import com.bradario.dungeon.debug.Config;
import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.world.DungeonBuilder;
import com.bradario.dungeon.battle.wave.ArenaBounds;
import com.bradario.dungeon.battle.wave.DungeonData;
import com.bradario.dungeon.progress.AssetPaths;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.progress.LocationMusic;
import com.bradario.dungeon.r.hud2.HudView;
import com.bradario.dungeon.rate.LaunchCounter;
import com.bradario.dungeon.tutorial.TutorialHelper;
import com.bradario.dungeon.ui.CenteredStage;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.util.GameUtils;
import com.bradario.dungeon.util.ScreenNavigator;

public class DungeonScreen extends ScreenAdapter {
    /**
     * Belongs to this screen instance; its onEnter runs on every show, after the scene is built.
     */
    private EnterAdCounter adCounter = new EnterAdCounter();


    /**
     * Builds the battle scene from the current dungeon data, reading ArenaBounds only after
     * loadArena has been given the data's tmx path.
     */
    private void buildScene() {
        DungeonData data = DungeonData.INS;

        ArenaBounds.loadArena(data.tmxPath);

        // --- ИНИЦИАЛИЗАЦИЯ И СБОРКА ---
        DungeonBuilder.buildArena(ArenaBounds.getLeft(), ArenaBounds.getRight());

        // Создаем Dungeon View
        DungeonView dungeonView = DungeonBuilder.createView(data.pointId);

        // ----- ДОБАВЛЕНИЕ НА СЦЕНУ -----
        Stage stage = Config.game.stage;

        Image back = new Image(Assets.getTexture("back"));
        back.setName("back");

        UiImage front = new UiImage(ArenaBounds.texturePath);
        front.withName("front");

        // Scene2d draws actors in the order they are added, so back is drawn first, the dungeon
        // view over it and front over both.
        stage.addActor(back);
        stage.addActor(dungeonView.asActor());
        stage.addActor(front);

        GameUtils.log("createDungeon");
        Config.game.refresh();
    }

    /**
     * Creates a new HUD, centers it on the HUD layer and attaches one click handler to each of its
     * four buttons.
     */
    private void bindButtons() {
        HudView hudView = new HudView();
        hudView.setPosition(CenteredStage.centerX, CenteredStage.centerY, Align.center);
        Config.game.hud.addActor(hudView);
        hudView.panel.leaveButton.addClickListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                //leave scene
                ScreenNavigator.showEmptyScreen();
                LaunchCounter.increment();
            }
        });

        hudView.panel.nextWaveButton.addClickListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The dungeon data is changed before startGame, so the new game starts with the
                // bonus wave already applied.
                DungeonData.INS.applyBonusWaveA();
                ScreenNavigator.startGame();
            }
        });

        hudView.panel.restartButton.addClickListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Same order as next wave: the data is reset first, then the game is started
                // again.
                DungeonData.INS.restart();
                ScreenNavigator.startGame();
            }
        });
        hudView.homeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Open popups are hidden before the chest panel is shown.
                Config.game.hidePopups();
                hudView.chestPanel.show2();
                SoundManager.getInstance().playSound(AssetPaths.openWindowSound);
            }
        });
    }

    /**
     * Builds each asset path as monsterDir + id + ".json" and unloads it; for id "a" the path is
     * monsterDir followed by "a.json". Bosses are looked up in the same directory as monsters.
     */
    private void unloadAssets() {
        DungeonData data = DungeonData.INS;
        //Unload monsters assets
        for (String mId : data.monsterIds) {
            String path = AssetPaths.monsterDir + mId + ".json";
            Assets.unload(path);
        }
        //Unload bosses assets
        for (String bId : data.bossIds) {
            String path = AssetPaths.monsterDir + bId + ".json";
            Assets.unload(path);
        }
    }

    @Override
    public void hide() {
        unloadAssets();
        ArenaBounds.unloadArena();

        Config.game.clear();
        // Clears listeners on the static HudView.instance, not on the local HUD built in
        // bindButtons.
        HudView.instance.clearPauseListeners();
        GameData.saveGame();
    }

    @Override
    public void show() {
        ScreenNavigator.transitionsEnabled = false;
        if (!TutorialHelper.isStep(0)) {
            LocationMusic.playForLocation(DungeonData.INS);
        }
        // Buttons are bound before the scene is built, so the HUD is on its layer before the stage
        // actors are added.
        bindButtons();
        buildScene();
        adCounter.onEnter();
    }
}
