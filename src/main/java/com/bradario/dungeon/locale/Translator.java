/*
 * Looks up UI strings by key for the language held in GameData's player-name field. The most
 * recently constructed Translator becomes the shared instance that every static method uses, so
 * one must be built first. The translation table is loaded from DataStore on first use.
 */
package com.bradario.dungeon.locale;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.data.DataStore;
import com.bradario.dungeon.data.defs.TranslationTable;
import com.bradario.dungeon.progress.GameData;

import java.text.MessageFormat;

public class Translator {

    public static String RUSSIAN = "ru";
    public static String ENGLISH = "en";

    private static String TRANSLATION_KEY = "translation";
    public static Translator instance;
    private GameData game;
    private TranslationTable bundle;

    public Translator(GameData data) {
        instance = this;
        game = data;
    }

    public static String translate(String key) {
        instance.ensureLoaded();
        String lang = instance.game.getPlayerName();
        ObjectMap<String, String> trData = instance.bundle.translations.get(key, null);
        String noKeyTranslation = "[Tr.error: no {0} for {1}]";
        // A missing key or language gives a bracketed message instead of an exception; for key ok
        // in ru it reads "[Tr.error: no ru for ok]".
        if (trData != null && trData.containsKey(lang)) {
            return trData.get(lang);
        }
        return MessageFormat.format(noKeyTranslation, lang, key);
    }

    public static boolean hasKey(String key) {
        instance.ensureLoaded();
        return instance.bundle.translations.containsKey(key);
    }

    /**
     * Loads only while bundle is null, so the table is fetched once per instance.
     */
    public void ensureLoaded() {
        if (bundle == null) {
            bundle = DataStore.get(TranslationTable.class, TRANSLATION_KEY);
        }
    }
}
