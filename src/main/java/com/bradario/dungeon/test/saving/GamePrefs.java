/*
 * A singleton that keeps one Base64-encoded save blob under a single key of a libGDX Preferences
 * store, and can wipe that store.
 */
package com.bradario.dungeon.test.saving;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Base64Coder;

public class GamePrefs {
    private static String PREF_NAME = "og2";
    private static String DATA_KEY = "data";
    private static GamePrefs instance;

    /**
     * Only load() assigns this, so save() needs load() to have run first; getInstance() does that.
     */
    private Preferences pref;

    public static GamePrefs getInstance() {
        if (instance == null) {
            instance = new GamePrefs();
            instance.load();
        }
        return instance;
    }

    public static void reset() {
        // Static and independent of the singleton, it clears the store by name and flushes at
        // once.
        Preferences pref = Gdx.app.getPreferences(PREF_NAME);
        pref.clear();
        pref.flush();
    }

    public byte[] load() {
        pref = Gdx.app.getPreferences(PREF_NAME);
        return Base64Coder.decode(pref.getString(DATA_KEY, ""));
    }

    public void save(byte[] data) {
        pref.putString(DATA_KEY, String.copyValueOf(Base64Coder.encode(data)));
        pref.flush();
    }

}
