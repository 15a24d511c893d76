/*
 * Keeps the whole save as one Base64 string under the key "data" in the "og2" preferences file.
 * getInstance lazily creates the singleton and calls load, which binds prefs and discards its
 * decoded result. save depends on that load having run, since it uses prefs. clearPreferences
 * wipes the same file without going through the instance.
 */
package com.bradario.dungeon.savedata;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Base64Coder;

/**
 * К этому хранилищу обращаются игровые данные, когда нужно сохранить/загрузить данные
 */
public class SaveStorage {
    private static String PREFS_NAME = "og2";
    private static String DATA_KEY = "data";

    private Preferences prefs;

    private static SaveStorage instance;

    public static SaveStorage getInstance() {
        if (instance == null) {
            instance = new SaveStorage();
            instance.load();
        }
        return instance;
    }

    public static void clearPreferences(){
        Preferences prefs = Gdx.app.getPreferences(PREFS_NAME);
        prefs.clear();
        prefs.flush();
    }

    public byte[] load() {
        //Загружаем из настроек
        prefs = Gdx.app.getPreferences(PREFS_NAME);
        String data = prefs.getString(DATA_KEY, "");
        return Base64Coder.decode(data);
    }

    public void save(byte[] dataB) {
        String data = String.copyValueOf(Base64Coder.encode(dataB));
        prefs.putString(DATA_KEY, data);
        // Without flush the new string would stay only in memory and not be persisted.
        prefs.flush();
    }
}
