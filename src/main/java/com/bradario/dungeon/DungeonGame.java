/*
 * Boots and runs the libGDX game. create() prepares the debug config, publishes the static
 * instance, builds the Kryo store and the UI config, and then defers initGame() into a screen
 * transition. initGame() loads the save, forwards GameData events into the UI event bus, creates
 * the translator and the debug HUD, reports the launch and opens the first screen. Each frame
 * updates and draws the UI before the active screen renders. The adsEnabled flag gates when the
 * data tracker starts and when pause stops it and saves the game.
 */
package com.bradario.dungeon;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.bradario.dungeon.data.GameContent;
import com.bradario.dungeon.debug.Config;
import com.bradario.dungeon.debug.DebugMenu;
import com.bradario.dungeon.progress.ForwardingListener;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.savedata.KryoSerializer;
import com.bradario.dungeon.savedata.SaveStorage;
import com.bradario.dungeon.progress.tracking.DataTracker;
import com.bradario.dungeon.tutorial.TutorialHelper;
import com.bradario.dungeon.util.GameServices;
import com.bradario.dungeon.util.ScreenNavigator;

import external.analytics.EventReporter;

public class DungeonGame extends Game {
    /**
     * Assigned in create(); log() reads it to reach the debug HUD, so until create() runs,
     * messages go only to the platform log.
     */
    public static DungeonGame instance;
    /**
     * Set in initGame() from the game data's vibration setting; syncAudio() and pause() both read
     * it.
     */
    public boolean adsEnabled = false;
    private Config ui;
    /**
     * True when the stored save is empty; openStartScreen() uses it to choose between the menu and
     * the entry-point screen.
     */
    private boolean firstLaunch;
    private KryoSerializer store;
    private ForwardingListener progress;

    private DataTracker dataTracker;
    private DebugMenu hud;
    private String entryPoint;

    public DungeonGame(GameServices.PlatformServices platformServices, String entryPoint) {
        new GameServices(platformServices);
        this.entryPoint = entryPoint;
    }

    /**
     * Appends each argument followed by a space, so log("hp", 3) yields "hp 3 ". The HUD copy is
     * skipped until both instance and hud exist, that is, before initGame() has run.
     */
    static public void log(Object... message) {
        String msg = "";
        for (Object e : message) {
            msg += e + " ";
        }
        Gdx.app.log("log_one_gun", msg);
        if (instance != null) {
            DebugMenu hud = instance.hud;
            if (hud != null) hud.log(msg);
        }
    }

    private void loadSaveData() {
        byte[] data = SaveStorage.getInstance().load();

        // An empty byte array counts as a first launch and skips GameData.load entirely.
        firstLaunch = data.length == 0;

        if (!firstLaunch) {
            GameData.load(data);
            GameData.getInstance().setTutorialFlag(firstLaunch);
        }
    }



    /**
     * Must run after create() has built ui, because the listener wraps ui.events and the HUD is
     * added to ui.stage. loadSaveData() runs first so that getInstance() returns the loaded state.
     */
    private void initGame() {
        loadSaveData();
        GameData data = GameData.getInstance();
        dataTracker = new DataTracker();
        progress = new ForwardingListener(ui.events);
        data.addListener(progress);

        adsEnabled = data.isVibrationEnabled();
        syncAudio();

        new Translator(data);

        hud = new DebugMenu();
        ui.stage.addActor(hud);

        EventReporter.reportLaunch(entryPoint);
        openStartScreen(entryPoint);
    }

    private void disableShaderChecks() {
        // With pedantic off, libGDX does not throw when a shader uniform or attribute that is
        // absent or unused is set.
        ShaderProgram.pedantic = false;
    }

    public KryoSerializer getStore() {
        return store;
    }

    private void openStartScreen(String entryPoint) {
        if (firstLaunch) {
            ScreenNavigator.showMenu();
        } else {
            ScreenNavigator.showScreen(entryPoint);
        }
    }

    @Override
    public void create() {
        // Config.prepare() runs before anything else, and instance is set early so that log()
        // calls made during setup can find the game.
        Config.prepare();
        instance = this;
        store = new KryoSerializer();
        disableShaderChecks();
        GameContent.init();
        ui = new Config();
        ui.init();
        // initGame() runs only when the transition invokes this Runnable, not directly inside
        // create().
        ScreenNavigator.transitionTo(new Runnable() {
            @Override
            public void run() {
                initGame();
            }
        });
    }

    /**
     * Called from both initGame() and resume(), so the tracker restarts after each resume while
     * the flag is set.
     */
    private void syncAudio() {
        if (adsEnabled) {
            dataTracker.start();
        }
    }

    @Override
    public void dispose() {
        // The listener is removed before the UI is disposed, because it forwards GameData events
        // into ui.events.
        GameData.getInstance().removeListener(progress);
        ui.dispose();
    }

    @Override
    public void pause() {
        super.pause();
        // Stops the tracker and saves only when the flag is set and tutorial step 1 has been
        // reached; otherwise pausing writes nothing.
        if (adsEnabled && TutorialHelper.reachedStep(1)) {
            dataTracker.stop();
            GameData.saveGame();
        }
    }

    @Override
    public void render() {
        float delta = Gdx.graphics.getDeltaTime();

        ui.update(delta);

        ui.draw();

        // super.render() runs after ui.draw(), so the active screen draws over the UI stage each
        // frame.
        super.render();
    }

    @Override
    public void resize(int width, int height) {
        ui.resize(width, height);
    }

    @Override
    public void resume() {
        super.resume();
        syncAudio();
    }
}
