package com.bradario.dungeon;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.ScreenUtils;
import com.bradario.dungeon.App;
import com.bradario.dungeon.db.Database;
import com.bradario.dungeon.desktop.DesktopLauncher;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.home.mainmenu.MainMenuController;
import com.bradario.dungeon.screens.MenuScreen;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.saving.KryoSaver;
import com.bradario.dungeon.tutorial.TutorialController;
import com.talmetec.Analytics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * The real game in one desktop window (LWJGL3 under Xvfb), started once per test JVM, driven through its stages as a
 * player would.
 */
public final class GameWindow {
    private static Lwjgl3Application application;
    private static volatile Throwable crash;
    /** Where the game keeps its preferences (the save: file og2). */
    public static File prefs;

    private GameWindow() {
    }

    /**
     * A save made the way the game writes one: GameManager changed by setup, written by KryoSaver. Uses the headless
     * backend, so call it before start.
     */
    public static byte[] saveOf(Consumer<GameManager> setup) throws Exception {
        Headless.start();
        new Analytics();
        Database.load();
        GameManager.reset();
        setup.accept(GameManager.getInstance());
        return new KryoSaver().toBytes(GameManager.getInstance());
    }

    /**
     * Starts the game from a save of a player past the tutorial (agreement given, tutorial state 10), changed by
     * setup, and waits for the menu.
     */
    public static void startInMenu(Consumer<GameManager> setup) throws Exception {
        start(saveOf(manager -> {
            manager.setAgreement(true);
            TutorialController.saveState(10);
            setup.accept(manager);
        }));
        waitFor(() -> App.instance.getScreen() instanceof MenuScreen && MainMenuController.ins() != null, 60);
    }

    /** The save that the game last wrote to its preferences file on disk, loaded as the next launch would. */
    public static GameManager savedOnDisk() throws Exception {
        Properties properties = new Properties();
        try (FileInputStream in = new FileInputStream(new File(prefs, "og2"))) {
            properties.loadFromXML(in);
        }
        byte[] saved = Base64Coder.decode(properties.getProperty("data"));
        return call(() -> App.instance.getKryoSaver().fromByte(GameManager.class, saved));
    }

    /** Starts the game with the given save (null: an empty save, a first launch) and waits for its first scene. */
    public static synchronized void start(byte[] save) throws Exception {
        if (application != null) throw new IllegalStateException("one game per test JVM");
        prefs = java.nio.file.Files.createTempDirectory("game-prefs").toFile();
        if (save != null) {
            Properties properties = new Properties();
            properties.put("data", String.valueOf(Base64Coder.encode(save)));
            try (OutputStream out = new FileOutputStream(new File(prefs, "og2"))) {
                properties.storeToXML(out, null);
            }
        }
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setWindowedMode(1280, 720);
        config.setPreferencesConfig(prefs.getAbsolutePath() + "/", Files.FileType.Absolute);
        Thread thread = new Thread(() -> {
            try {
                application = new Lwjgl3Application(DesktopLauncher.createApp(), config);
            } catch (Throwable t) {
                crash = t;
            }
        }, "game");
        thread.setDaemon(true);
        thread.start();
        waitFor(() -> App.instance != null && App.instance.getScreen() != null, 60);
    }

    /** Runs the code on the render thread and returns its result. */
    public static <T> T call(Callable<T> code) throws Exception {
        if (crash != null) throw new AssertionError("the game crashed", crash);
        CompletableFuture<T> result = new CompletableFuture<>();
        Gdx.app.postRunnable(() -> {
            try {
                result.complete(code.call());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        long end = System.currentTimeMillis() + 30_000;
        while (!result.isDone() && crash == null && System.currentTimeMillis() < end) Thread.sleep(10);
        if (crash != null) throw new AssertionError("the game crashed", crash);
        return result.get(1, TimeUnit.SECONDS);
    }

    public static void run(Runnable code) throws Exception {
        call(() -> {
            code.run();
            return null;
        });
    }

    /** Waits, frame by frame, until the condition (checked on the render thread) holds. */
    public static void waitFor(BooleanSupplier condition, int seconds) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            if (Gdx.app != null && App.instance != null && call(condition::getAsBoolean)) return;
            Thread.sleep(100);
        }
        throw new AssertionError("timed out after " + seconds + " s");
    }

    /** Lets the game run for a while. */
    public static void frames(float seconds) throws Exception {
        Thread.sleep((long) (seconds * 1000));
        run(() -> {
        });
    }

    /** Taps the centre of an actor through the input processor, as a touch on the screen would. */
    public static void click(Actor actor) throws Exception {
        run(() -> {
            Vector2 screen = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
            actor.getStage().stageToScreenCoordinates(screen);
            InputProcessor input = Gdx.input.getInputProcessor();
            input.touchDown((int) screen.x, (int) screen.y, 0, 0);
            input.touchUp((int) screen.x, (int) screen.y, 0, 0);
        });
        frames(0.3f);
    }

    /** A private field of the game's object, read as the test needs it. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    /** Touches the screen at a point of the actor (fractions of its size), drags by (dx, dy) stage units, lifts. */
    public static void drag(Actor actor, float fx, float fy, float dx, float dy) throws Exception {
        run(() -> {
            InputProcessor input = Gdx.input.getInputProcessor();
            Vector2 from = actor.localToStageCoordinates(new Vector2(actor.getWidth() * fx, actor.getHeight() * fy));
            Vector2 at = actor.getStage().stageToScreenCoordinates(from.cpy());
            input.touchDown((int) at.x, (int) at.y, 0, 0);
            for (int i = 1; i <= 10; i++) {
                at = actor.getStage().stageToScreenCoordinates(new Vector2(from.x + dx * i / 10, from.y + dy * i / 10));
                input.touchDragged((int) at.x, (int) at.y, 0);
            }
            input.touchUp((int) at.x, (int) at.y, 0, 0);
        });
        frames(0.3f);
    }

    /** The first visible actor of the type in the ui and game stages, or null. */
    public static <T extends Actor> T find(Class<T> type) throws Exception {
        return call(() -> type.cast(first(a -> type.isInstance(a))));
    }

    /** The first visible label that shows the text, or null. */
    public static Label findText(String text) throws Exception {
        return call(() -> (Label) first(a -> a instanceof Label && ((Label) a).getText().toString().equals(text)));
    }

    private static Actor first(Predicate<Actor> test) {
        for (Stage stage : new Stage[]{Engine.instance.debugStage, Engine.instance.uiStage, Engine.instance.gameStage}) {
            Actor found = first(stage.getRoot(), test);
            if (found != null) return found;
        }
        return null;
    }

    private static Actor first(Actor actor, Predicate<Actor> test) {
        if (!actor.isVisible()) return null;
        if (test.test(actor)) return actor;
        if (actor instanceof Group) {
            for (int i = 0; i < ((Group) actor).getChildren().size; i++) {
                Actor found = first(((Group) actor).getChildren().get(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Saves what the window shows to target/screens/name.png. */
    public static void screenshot(String name) throws Exception {
        run(() -> {
            int w = Gdx.graphics.getBackBufferWidth(), h = Gdx.graphics.getBackBufferHeight();
            Pixmap pixmap = new Pixmap(w, h, Pixmap.Format.RGBA8888);
            byte[] pixels = ScreenUtils.getFrameBufferPixels(0, 0, w, h, true);
            pixmap.getPixels().put(pixels).position(0);
            File dir = new File(System.getProperty("screens", "../../../target/screens"));
            dir.mkdirs();
            PixmapIO.writePNG(Gdx.files.absolute(new File(dir, name + ".png").getAbsolutePath()), pixmap, 0, false);
            pixmap.dispose();
        });
    }
}
