/*
 * Switches the app between intro, language select, menu and dungeon screens. Menu and dungeon
 * switches go through switchScene: music stops, assets are compared with the previous scene's
 * loader so unneeded ones are unloaded and shared ones are not reloaded, and an IntroScreen shows
 * loading progress. Each scene loader gets a callback that creates the target screen, so that
 * screen is built only when the loader runs the callback. lastLoader carries the previous scene's
 * loader from one switch to the next.
 */
package com.bradario.dungeon.common;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.App;
import com.bradario.dungeon.engine.Assets;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.screens.DungeonScreen;
import com.bradario.dungeon.screens.FirstLaunchScreen;
import com.bradario.dungeon.screens.IntroScreen;
import com.bradario.dungeon.screens.MenuScreen;
import com.bradario.dungeon.test.loading.AssetsIntroLoader;
import com.bradario.dungeon.test.loading.DungeonIntroLoader;
import com.bradario.dungeon.test.loading.IntroLoader;
import com.bradario.dungeon.test.loading.MenuIntroLoader;
import com.bradario.dungeon.test.loading.SceneLoader;

public class SceneManager {
    public static boolean isMenu = true;
    /**
     * Loader of the last scene shown through switchScene; it stays null until the first switch.
     */
    private static SceneLoader lastLoader;

    public static void showDungeon() {
        switchScene(new DungeonIntroLoader(() -> {
            App.instance.setScreen(new DungeonScreen());
        }));
    }

    public static void showIntro(Runnable onLoaded) {
        // Bypasses switchScene, so music keeps playing, nothing is unloaded and lastLoader is left
        // unchanged.
        App.instance.setScreen(new IntroScreen(Engine.instance.uiStage, new AssetsIntroLoader(onLoaded)));
    }

    public static void showLangSelect() {
        App.instance.setScreen(new FirstLaunchScreen());
    }

    public static void showMenu() {
        switchScene(new MenuIntroLoader(() -> {
            App.instance.setScreen(new MenuScreen("nothing"));
        }));
    }

    private static void switchScene(SceneLoader loader) {
        SoundManager.ins().stopAllMusic();
        // Assets are diffed and loading is started before the intro screen is set.
        IntroLoader introLoader = unloadAndCreate(loader);
        App.instance.setScreen(new IntroScreen(Engine.instance.uiStage, introLoader));
    }

    private static IntroLoader unloadAndCreate(SceneLoader loader) {
        // collectAssets must run before getLoadedAssets, which then holds what the new scene
        // needs.
        loader.collectAssets();
        ObjectMap<String, Class<?>> assets = loader.getLoadedAssets();
        ObjectMap<String, Class<?>> toLoad = new ObjectMap<>(assets);
        IntroLoader introLoader = lastLoader;
        if (introLoader != null) {
            ObjectMap<String, Class<?>> loadedAssets = introLoader.getLoadedAssets();
            // Previous assets the new scene does not need are unloaded at once, and shared ones
            // are dropped from toLoad. For previous {a,b} and next {b,c}, a is unloaded and only c
            // is loaded.
            for (ObjectMap.Entry<String, Class<?>> entry : loadedAssets) {
                if (!assets.containsKey(entry.key)) {
                    Assets.unloadNow(entry.key);
                } else {
                    toLoad.remove(entry.key);
                }
            }
        }
        // Updated only after the diff, since the loop above still reads the previous loader.
        lastLoader = loader;
        loader.startLoading(toLoad);
        return loader;
    }

    public static void showMenu(String levelName) {
        switchScene(new MenuIntroLoader(() -> {
            App.instance.setScreen(new MenuScreen(levelName));
        }));
    }
}
