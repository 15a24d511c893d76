/*
 * Holds the saved level and title, which are read from and written to a SettingsStore under the
 * PrefKeys level and title keys.
 */
package com.bradario.dungeon.progress;

import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.progress.savedata.PrefKeys;
import com.bradario.dungeon.storage.SettingsStore;
import com.bradario.dungeon.util.GameStates;

/**
 * Класс хранит значения сохранений.
 */
public class SaveData {
    public String title = Translator.ENGLISH;
    //Current level
    public int level = GameStates.statePaused;

    public void load(SettingsStore store) {
        // Each read passes the field's current value as its second argument, so a fresh object
        // supplies GameStates.statePaused and Translator.ENGLISH.
        level = store.getInt(PrefKeys.PREF_LEVEL, level);
        title = store.getString(PrefKeys.PREF_TITLE, title);
    }

    public void save(SettingsStore store) {
        store.putInt(PrefKeys.PREF_LEVEL, level);
        store.putString(PrefKeys.PREF_TITLE, title);
    }
}
