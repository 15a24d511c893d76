/*
 * Loads and serves the game's resources through one AssetManager held by a static instance.
 * create() registers loaders for skeletons, tile maps and particle effects, then queues every
 * AssetsEnum entry and, if Engine.loadSoundOn is set, every ogg file under sounds/. Loading then
 * advances through update() each frame or through a blocking finishLoading(), and loadNow() can
 * force a single file at once. The static getters all go through instance, so they work only
 * between create() and dispose(). Image lookups try the loaded atlases first and fall back to a
 * standalone texture.
 */
package com.bradario.dungeon.engine;

import com.esotericsoftware.spine.SkeletonData;
import com.bradario.dungeon.ext.SkeletonDataLoader;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.ext.particles.DarkParticleEffect;
import com.bradario.dungeon.ext.particles.DarkParticleEffectLoader;
import com.bradario.dungeon.test.dungeongame.DirScanKeeper;

import com.badlogic.gdx.audio.Sound;

import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;

/**
 * Класс отвечает за загрузку ресурсов игры.
 */
public class Assets {
    /**
     * Set by create() and cleared by dispose(); every static helper dereferences it, so calling
     * one before create() or after dispose() throws NullPointerException.
     */
    public static Assets instance;
    private AssetManager manager;

    /**
     * Builds the shared label styles; DebugCounter reads a style from LabelStyles when it is
     * constructed.
     */
    public static void finish() {
        {//Создание стилей Label
            LabelStyles.create();
        }
    }

    /**
     * The type argument only fixes the return type; the asset is found by descriptor and cast
     * unchecked, so a mismatch shows up as ClassCastException where the caller uses it.
     */
    public static <T> T get(Class<T> type, AssetDescriptor descriptor) {
        return (T) getManager().get(descriptor);
    }

    /**
     * The font must already be loaded under exactly this file name, e.g.
     * "font/showcard_gothic25.fnt", or AssetManager.get throws.
     */
    public static BitmapFont getFont(String name) {
        return instance.manager.get(name, BitmapFont.class);
    }

    public static TextureRegion getImage(String key) {
        TextureRegion region = getRegion(key);
        if (region == null) {
            // On an atlas miss the key is treated as the file name of an already loaded Texture,
            // and a new region covering the whole texture is made on each call.
            return new TextureRegion(get(com.badlogic.gdx.graphics.Texture.class, key));
        } else {
            return region;
        }
    }

    public static AssetManager getManager() {
        return instance.manager;
    }

    public static float getProgress() {
        return instance.manager.getProgress();
    }

    /**
     * Scans every loaded TextureAtlas in the order getAll returns them and returns the first
     * match, so a region name used in two atlases resolves to the first one found; returns null
     * when none has it.
     */
    public static TextureRegion getRegion(String key) {
        Array<TextureAtlas> atlasArray = new Array<>();
        instance.manager.getAll(TextureAtlas.class, atlasArray);
        TextureRegion region;
        for (TextureAtlas ta : atlasArray) {
            region = ta.findRegion(key);
            if (region != null) return region;
        }
        return null;
    }

    public static Skin getSkin(String name) {
        return instance.manager.get(name, Skin.class);
    }

    /**
     * Only queues the file; get fails until update() returns true or finishLoading() completes.
     */
    public static <T> void load(String fileName, Class<T> type) {
        getManager().load(fileName, type);
    }

    /**
     * The queue-and-finish path runs only while isLoaded reports the file absent. Later calls go straight
     * to get(type, fileName).
     */
    public static <T> T loadNow(String fileName, Class<T> type) {
        AssetManager am = Assets.getManager();
        if (!am.isLoaded(fileName)) {
            am.load(fileName, type);
            // Blocks until this file and its dependencies are loaded, leaving other queued files
            // pending.
            am.finishLoadingAsset(fileName);
        }
        return get(type, fileName);
    }

    public static void unloadNow(String fileName) {
        AssetManager am = Assets.getManager();
        if (am.isLoaded(fileName)) {
            // Unload lowers the reference count and disposes the asset once nothing else depends
            // on it; a file that is not loaded is skipped silently.
            am.unload(fileName);
        }
    }

    public static boolean update() {
        // Loads a step of the queue; returns true once every queued asset is loaded.
        return instance.manager.update();
    }

    /**
     * The loaders are registered before prepareToLoad(), so the SkeletonData and other custom-type entries
     * from AssetsEnum are queued after their loader exists.
     */
    public void create() {
        // Assigned before the loaders and the queue are set up, so the static helpers are usable
        // as soon as create() returns.
        instance = this;
        manager = new AssetManager();
        {//регистрируем скелет
            manager.setLoader(SkeletonData.class, new SkeletonDataLoader());
        }
        {//Регистрируем тайлы
            manager.setLoader(TiledMap.class, new TmxMapLoader());
        }

        {//регистрируем партиклы
            manager.setLoader(DarkParticleEffect.class, new DarkParticleEffectLoader());
        }
        prepareToLoad();
    }

    public void dispose() {
        instance = null;
        // Disposes every asset the manager loaded, so objects obtained through get must not be
        // used afterwards.
        manager.dispose();
    }

    public void finishLoading() {
        manager.finishLoading();
    }

    /**
     * Метод ставит ресурсы в очередь на загрузку.
     */
    public void prepareToLoad() {

        {//Стандартная инициализация
            // Each constant's descriptor carries its own loader parameters, so fonts and shaders
            // are queued with the settings AssetsEnum gives them.
            for (AssetsEnum assetDescriptor : AssetsEnum.values()) {
                manager.load(assetDescriptor.assetDescriptor);
            }
        }


        {
            //Загрузка звуков
            if (Engine.loadSoundOn) {
                for (String name : DirScanKeeper.getDirFileNames("sounds/", "ogg")) {
                    // getDirFileNames returns names without the extension, so ".ogg" is appended
                    // to form the key later used to fetch the Sound.
                    manager.load(name + ".ogg", Sound.class);
                }
            }
        }

    }

    /**
     * Looks the asset up by file name alone; e.g. Coloring passes AssetPath.COLORING_FRAG to fetch
     * the coloring ShaderProgram.
     */
    public static <T> T get(Class<T> type, String key) {
        return (T) getManager().get(key);
    }
}
