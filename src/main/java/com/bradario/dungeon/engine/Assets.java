package com.bradario.dungeon.engine;

import a3.o_2;
import a3.p_2;

import c.a_2;
import c.d_2;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.ext.particles.DarkParticleEffect;
import com.bradario.dungeon.ext.particles.DarkParticleEffectLoader;
import com.bradario.dungeon.test.dungeongame.DirScanKeeper;

import f.b_2;

import v.c_2;
import v.j_2;

/**
 * Класс отвечает за загрузку ресурсов игры.
 */
public class Assets {
    /**
     * Set only by create() and cleared by dispose(). Every static accessor reads it, so calling
     * one before create() or after dispose() throws NullPointerException.
     */
    public static Assets instance;
    private d_2 manager;

    public static void finish() {
        {//Создание стилей Label
            LabelStyles.create();
        }
    }

    /**
     * This cast is unchecked. A type that doesn't match the stored asset fails with
     * ClassCastException where the caller uses the result, not here.
     */
    public static <T> T get(Class<T> type, a_2 descriptor) {
        return (T) getManager().H(descriptor);
    }

    public static BitmapFont getFont(String name) {
        return (BitmapFont) instance.manager.J(name, BitmapFont.class);
    }

    /**
     * Atlas regions are tried first. Only when no atlas has the key is a standalone asset with
     * that name wrapped, in a new TextureRegion on every call.
     */
    public static TextureRegion getImage(String key) {
        TextureRegion tmp = getRegion(key);
        if (tmp == null) {
            return new TextureRegion(get(j.o_2.class, key));
        } else {
            return tmp;
        }
    }

    public static d_2 getManager() {
        return instance.manager;
    }

    public static float getProgress() {
        return instance.manager.S();
    }

    /**
     * A new Array is allocated on every call. The first atlas holding a region with this name
     * wins, so a duplicate name in a later atlas is never reached. Returns null when no atlas has
     * it.
     */
    public static TextureRegion getRegion(String key) {
        Array<TextureAtlas> atlasArray = new Array<>();
        instance.manager.M(TextureAtlas.class, atlasArray);
        TextureRegion region;
        for (TextureAtlas ta : atlasArray) {
            region = ta.findRegion(key);
            if (region != null) return region;
        }
        return null;
    }

    public static Skin getSkin(String name) {
        return (Skin) instance.manager.J(name, Skin.class);
    }

    public static <T> void load(String fileName, Class<T> type) {
        getManager().a0(fileName, type);
    }

    /**
     * The queue-and-finish path runs only while Y reports the file absent. Later calls go straight
     * to get(type, fileName).
     */
    public static <T> T loadNow(String fileName, Class<T> type) {
        d_2 am = Assets.getManager();
        if (!am.Y(fileName)) {
            am.a0(fileName, type);
            am.G(fileName);
        }
        return get(type, fileName);
    }

    public static void unloadNow(String fileName) {
        d_2 am = Assets.getManager();
        // Guarded by the same check, so unloading a name that isn't present does nothing.
        if (am.Y(fileName)) {
            am.h0(fileName);
        }
    }

    public static boolean update() {
        return instance.manager.i0();
    }

    /**
     * The loaders are registered before prepareToLoad(), so the o_2 and other custom-type entries
     * from AssetsEnum are queued after their loader exists.
     */
    public void create() {
        instance = this;
        manager = new d_2();
        {//регистрируем скелет
            manager.d0(o_2.class, new p_2());
        }
        {//Регистрируем тайлы
            manager.d0(c_2.class, new j_2());
        }

        {//регистрируем партиклы
            manager.d0(DarkParticleEffect.class, new DarkParticleEffectLoader());
        }
        prepareToLoad();
    }

    public void dispose() {
        // Cleared before the manager is disposed, so static lookups fail right away instead of
        // reaching a disposed manager.
        instance = null;
        manager.dispose();
    }

    public void finishLoading() {
        manager.F();
    }

    /**
     * Метод ставит ресурсы в очередь на загрузку.
     */
    public void prepareToLoad() {

        {//Стандартная инициализация
            for (AssetsEnum assetDescriptor : AssetsEnum.values()) {
                manager.Z(assetDescriptor.assetDescriptor);
            }
        }


        {
            //Загрузка звуков
            if (Engine.loadSoundOn) {
                // Names come back without the extension, so ".ogg" is added again. With
                // Engine.loadSoundOn false, no sounds are queued at all.
                for (String name : DirScanKeeper.getDirFileNames("sounds/", "ogg")) {
                    manager.a0(name + ".ogg", b_2.class);
                }
            }
        }

    }

    /**
     * The lookup uses the file name only. type is used just for the unchecked cast.
     */
    public static <T> T get(Class<T> type, String key) {
        return (T) getManager().I(key);
    }
}
