/*
 * Plays a scripted cutscene from Database.endingsData. show() picks an EndingItem by point id and
 * index, pauses the engine, and behind a fade loads the point's assets, builds clouds, fills the
 * EndingWindow and starts the action chain. nextAction() walks item.actions in order and
 * dispatches each one by its id through actionRuns. Dialogue waits for the line to finish printing
 * and then a tap; tap steps wait for enough taps; non-looping animations wait for their completion
 * event; looping ones continue at once. Running past the last action, or pressing skip, calls
 * hide(). init() must run before show().
 */
package com.bradario.dungeon.home.ending;

import com.esotericsoftware.spine.AnimationState;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.common.Colors;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.db.Database;
import com.bradario.dungeon.db.data.MapPointData;
import com.bradario.dungeon.dungeon.GOFactory;
import com.bradario.dungeon.dungeon.behaviors.CloudsBehaviour;
import com.bradario.dungeon.engine.Assets;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.ZoneMusic;
import com.bradario.dungeon.test.translation.Tr;
import com.bradario.dungeon.tutorial.PrintLabel;

import com.badlogic.gdx.graphics.Texture;

public class EndingController {
    private EndingWindow window;
    private EndingItem item;
    private MapPointData pointData;

    private boolean useAsset = true;
    private String backAtlasName;
    private String frontName;

    private Runnable endRunnable;

    /**
     * Starts at -1 so that the first nextAction() moves to index 0; show() resets it for each
     * cutscene.
     */
    private int actionIndex = -1;
    private int tapCount = 0;
    private ActionItem actionItem = null;
    /**
     * Attached to each dialogue line's print label. The tap area stays hidden until the text has
     * finished printing, so a tap cannot cut a line short.
     */
    private PrintLabel.CompleteListener dialogCompleteListener = new PrintLabel.CompleteListener() {
        @Override
        public void onComplete() {
            window.tapArea.setVisible(true);
        }
    };

    /**
     * Registered only for non-looping animation steps. The match uses contains, so any completed
     * animation whose name includes the awaited name counts. Listeners are cleared first so one
     * completion cannot advance the chain twice.
     */
    private AnimationState.AnimationStateListener listener = new AnimationState.AnimationStateAdapter() {
        @Override
        public void complete(AnimationState.TrackEntry entry) {
            //if it is the animation the current action waits for
            if (entry.getAnimation().getName().contains(actionItem.animationName)) {
                //we clear the listeners
                window.skeleton.getAnimationState().clearListeners();
                //and go on with the next action
                nextAction();
            }
        }
    };

    /**
     * A dialogue step advances on one tap. A tap step plays the hit animation on each click and
     * advances once the count reaches the step's tapCount, so Tap(5) needs five clicks.
     */
    private ClickListener tapListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            if (actionItem.isAnybodySay()) {
                nextAction();
                return;
            }
            window.skeleton.playAnimation("cinematic4_hit", false);
            tapCount++;
            if (tapCount >= actionItem.tapCount) {
                nextAction();
            }
        }
    };

    private ClickListener hideListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            hide();
        }
    };

    /**
     * Hides the tap area, tap widget and dialogue before every step, so each runnable shows only
     * what it needs.
     */
    private void nextAction() {
        window.tapArea.setVisible(false);
        window.tapWidget.setVisible(false);
        window.storyDialog.hide();
        actionIndex++;
        if (actionIndex < item.actions.size) {
            actionItem = item.actions.get(actionIndex);

            // The raw map is keyed by ActionItem.id and filled in init(). An id with no runnable
            // is skipped by recursing into the next action.
            Runnable runnable = (Runnable) actionRuns.get(actionItem.id);
            if (runnable != null) {
                runnable.run();
            } else {
                nextAction();
            }
        } else {
            hide();
        }
    }

    private Runnable say;
    private Runnable heroSay;

    private Runnable enemySay;
    private Runnable tap;
    private Runnable changeAnimation;

    private ObjectMap actionRuns = new ObjectMap();

    /**
     * The runnables read the current actionItem when they run, not when they are created, so one
     * runnable per kind serves every step.
     */
    public EndingController() {
        say = () -> {
            window.storyDialog.show();
            window.storyDialog.setAvatar(actionItem.avatar)
                    .setSide(actionItem.align)
                    .say(Tr.get(actionItem.text)).addCompleteListener(dialogCompleteListener);
        };

        heroSay = () -> {
            window.storyDialog.show();
            window.storyDialog.sayHero(Tr.get(actionItem.text)).addCompleteListener(dialogCompleteListener);
        };

        enemySay = () -> {
            window.storyDialog.show();
            window.storyDialog.sayEnemy(Tr.get(actionItem.text)).addCompleteListener(dialogCompleteListener);
        };

        // Resets the counter for this step and shows the tap controls; only tapListener ends the
        // step.
        tap = () -> {
            tapCount = 0;
            window.tapWidget.setVisible(true);
            window.tapArea.setVisible(true);
        };

        // A non-looping animation replaces earlier listeners with the completion listener and
        // waits for it. A looping animation never completes, so the chain moves on while the loop
        // keeps playing under the next step.
        changeAnimation = () -> {
            window.skeleton.playAnimation(actionItem.animationName, actionItem.animationLoop);
            if (!actionItem.animationLoop) {
                window.skeleton.getAnimationState().clearListeners();
                window.skeleton.getAnimationState().addListener(listener);
            } else {
                //looping animation: go straight to the next action
                nextAction();
            }
        };
    }


    /**
     * Fades over the whole UI root and cleans up at full cover. Assets are unloaded and menu music
     * is restored only when this cutscene loaded them (useAsset).
     */
    public void hide() {

        new FadeInFadeOut(Engine.instance.uiStage.getRoot(), () -> {
            window.hide();
            if (useAsset) {
                Assets.unloadNow(backAtlasName);
                Assets.unloadNow(frontName);
                SoundManager.ins().playMusic(AssetPath.MENU_MUSIC);
            }
            Engine.instance.resume();
            if (endRunnable != null) {
                endRunnable.run();
                // Cleared after it runs, so a later hide() does not repeat it.
                endRunnable = null;
            }
        }).Start(Colors.TRANSPARENT, .5f, .5f);
    }


    /**
     * Registers the five runnables under the ids that ActionItem assigns and hooks the skip and
     * tap listeners. Each call adds the listeners again.
     */
    public void init(EndingWindow endingWindow) {
        this.window = endingWindow;
        actionRuns.put("heroSay", heroSay);
        actionRuns.put("enemySay", enemySay);
        actionRuns.put("say", say);
        actionRuns.put("tap", tap);
        actionRuns.put("changeAnimation", changeAnimation);
        window.skip.addListener(hideListener);
        window.tapArea.addListener(tapListener);
    }

    public void setEndRunnable(Runnable endRunnable) {
        this.endRunnable = endRunnable;
    }

    @SuppressWarnings("unchecked")
    public void show(String pointId, int index, boolean useAsset, Color backColor, float fadeIn, float fadeOut) {
        this.useAsset = useAsset;
        actionIndex = -1;
        // Each point keeps an Array of cutscenes, so one point can hold several, and index picks
        // one. A missing or empty list makes show() do nothing.
        Array<EndingItem> items = (Array<EndingItem>) Database.endingsData.items.get(pointId, null);
        if (items != null && items.size != 0) {
            item = ((Array<EndingItem>) Database.endingsData.items.get(pointId)).get(index);
            if (item == null) return;
            // Paused before the fade; hide() resumes it.
            Engine.instance.pause();

            SoundManager.ins().resume();
            new FadeInFadeOut(Engine.instance.uiStage.getRoot(), () -> {
                // Runs when the fade color fully covers the screen, so the scene swap is not seen.
                pointData = Database.get(MapPointData.class, item.pointId);
                //directory of the point's map file
                String mapName = DarkUtils.getPathWithoutMapName(pointData.tmxFile);
                // Both files sit next to the map file. Example: if mapName is maps/hell/ and the
                // map file name without path is boss, the names are maps/hell/back.atlas and
                // maps/hell/boss.png.
                backAtlasName = mapName + "back.atlas";
                frontName = mapName + DarkUtils.getMapFilenameWithoutPathAndExtension(pointData.tmxFile) + ".png";
                if (useAsset) {
                    //Assets load
                    Assets.loadNow(backAtlasName, TextureAtlas.class);
                    Assets.loadNow(frontName, Texture.class);
                    ZoneMusic.playMusic(item.pointId);
                }
                //clouds create
                CloudsBehaviour clouds = GOFactory.createClouds(item.pointId);
                window.show(item, backAtlasName, frontName, clouds);

                // The first action starts only after the window has been filled.
                nextAction();
            }).Start(backColor, fadeIn, fadeOut);

        }
    }

    /**
     * Uses half-second fade-in and fade-out times.
     */
    public void show(String pointId, int index, boolean useAsset, Color backColor) {
        show(pointId, index, useAsset, backColor, .5f, .5f);
    }

}
