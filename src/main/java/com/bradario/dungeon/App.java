/*
 * Starts the libGDX game and runs one play session. create() sets up analytics, the shader flag
 * and the engine, then posts database loading and the intro scene to the render thread; when the
 * intro finishes, runGameSession loads saved progress, wires sound settings, notifications,
 * translation and the debug overlay, then shows language selection on a first launch or the menu
 * otherwise. The static instance set in create lets log() reach the debug buttons once they exist.
 * The sessionRan flag, taken from the stored agreement, gates both cancelling notifications and
 * saving on pause. render() advances and draws the engine before the active screen draws.
 */
package com.bradario.dungeon;

import com.talmetec.Analytics;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Game;
import com.bradario.dungeon.common.ActionResolver;
import com.bradario.dungeon.common.SceneManager;
import com.bradario.dungeon.db.Database;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.engine.EngineDebugButtons;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.SoundSlidersChangesListener;
import com.bradario.dungeon.test.commoui.CommonUI;
import com.bradario.dungeon.test.model.Equipment;
import com.bradario.dungeon.test.notifications.NotificationManager;
import com.bradario.dungeon.test.saving.GamePrefs;
import com.bradario.dungeon.test.saving.KryoSaver;
import com.bradario.dungeon.test.thinggenerator.ThingGenerator;
import com.bradario.dungeon.test.translation.Tr;
import com.bradario.dungeon.tutorial.TutorialController;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public class App extends Game {


    /**
     * Assigned in create; log() checks it for null.
     */
    public static App instance;
    /**
     * Set in runGameSession from the player's agreement, just after notificationManager is
     * created, so notification calls guarded by it wait until a session has run with agreement.
     */
    public boolean sessionRan = false;
    private Engine engine;
    private boolean isFirstLaunch;
    private SoundSlidersChangesListener soundSlidersChangesListener;
    private NotificationManager notificationManager;
    private KryoSaver kryoSaver;
    private EngineDebugButtons engineDebugButtons;

    private ActionResolver actionResolver;
    /**
     * Launch cause from the platform, passed to Analytics.startSession and to the menu.
     */
    private String startGameCause;
    private Analytics analytics;

    public App(ActionResolver.Listener actionResolverListener, String s, Analytics analytics) {
        this.actionResolver = new ActionResolver(actionResolverListener);
        startGameCause = s;
        this.analytics = analytics;
    }

    private void cancelNotifications() {
        if (sessionRan) {
            notificationManager.cancelNotifications();
        }
    }

    /**
     * Joins the params with a trailing space each, e.g. log("hp", 5) gives "hp 5 ", and also adds
     * the line to the debug buttons once runGameSession has created them.
     */
    public static void log(Object... params) {
        String s = "";
        for (Object param : params) {
            s += param + " ";
        }
        Gdx.app.log("log_one_gun", s);

        if (instance != null && instance.engineDebugButtons != null) {
            instance.engineDebugButtons.addLog(s);
        }
    }

    private void processSaves() {
        byte[] bytes = GamePrefs.getInstance().load();
        // Empty saved bytes mean a first launch: nothing is loaded, and startGame shows language
        // selection instead of the menu.
        isFirstLaunch = bytes.length == 0;
        if (!isFirstLaunch) {
            GameManager.loadFromBytes(bytes);
            GameManager.getInstance().setFirstSession(isFirstLaunch);
        }
    }

    @Override
    public void create() {
        analytics.init();
        Engine.checkKilled();
        instance = this;
        kryoSaver = new KryoSaver();
        setUpShaderProgram();
        engine = new Engine();
        engine.onCreate();
        // Runs on the render thread after create returns; runGameSession is passed as the intro's
        // completion callback, so the session starts only after the intro.
        Gdx.app.postRunnable(() -> {
            Database.load();
            SceneManager.showIntro(() -> runGameSession());
        });
    }

    private void runGameSession() {
        processSaves();
        GameManager manager = GameManager.getInstance();
        notificationManager = new NotificationManager();
        SoundSlidersChangesListener listener = new SoundSlidersChangesListener(engine.soundManager);
        manager.addListener(listener);
        soundSlidersChangesListener = listener;

        // The flag must be set before cancelNotifications, which does nothing while it is false.
        sessionRan = manager.getAgreement();
        cancelNotifications();

        new Tr(manager);

        engineDebugButtons = new EngineDebugButtons();
        engine.debugStage.addActor(engineDebugButtons);

        Analytics.startSession(startGameCause);

        startGame(startGameCause);
    }


    private void setUpShaderProgram() {
        // With pedantic off, ShaderProgram does not throw when a shader lacks a uniform or
        // attribute that code sets.
        ShaderProgram.pedantic = false;
    }

    private void tutorialTest() {
        TutorialController.saveState(10);
        GameManager.getInstance().addCoinsWithLimit(10000L);
        GameManager.getInstance().getInventoryModel().addHashes(50L);
        GameManager.getInstance().equipItem(Equipment.WEAPON, ThingGenerator.create()
                .Id("w_bone_bow")
                .build());
    }

    private void startGame(String cause) {
        if (isFirstLaunch) {
            SceneManager.showLangSelect();
        } else {
            SceneManager.showMenu(cause);
        }
    }

    @Override
    public void dispose() {
        GameManager.getInstance().removeListener(soundSlidersChangesListener);
        engine.onStop();
    }

    @Override
    public void pause() {
        super.pause();
        if (sessionRan) {
            // Notifications are scheduled and the game saved only once the tutorial state is at
            // least 1.
            if (TutorialController.moreOrEqualState(1)) {
                notificationManager.createNotifications();
                GameManager.saveGame();
            }
        }
    }

    @Override
    public void render() {
        float dt = Gdx.graphics.getDeltaTime();
        engine.onUpdate(dt);
        engine.onRender();

        // The engine updates and renders first, so the current Screen draws over it.
        super.render();
    }

    @Override
    public void resume() {
        super.resume();
        cancelNotifications();
    }

    public byte[] getGameData() {
        return GameManager.toBytes();
    }

    public void loadGameData(byte[] data) {
        // Posted to the render thread; the loaded data replaces the game state, then common UI is
        // reset and the menu shown.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                GameManager.loadFromBytes(data);
                CommonUI.reset();
                SceneManager.showMenu();
            }
        });
    }

    public KryoSaver getKryoSaver() {
        return kryoSaver;
    }

    @Override
    public void resize(int width, int height) {
        engine.resize(width, height);
    }

}
