/*
 * Looks up translated strings by id for the language GameManager reports. The constructor
 * registers one instance in the static ins, which serves the static get and has. The translation
 * table is loaded from Database on first use.
 */
package com.bradario.dungeon.test.translation;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.db.Database;
import com.bradario.dungeon.db.data.TranslationData;
import com.bradario.dungeon.test.GameManager;

import java.text.MessageFormat;

public class Tr {
    public static String EN = "en";
    public static String RU = "ru";

    private static String DATABASE_ID = "translation";
    public static Tr ins;

    private TranslationData data;
    private GameManager gameManager;

    public Tr(GameManager gameManager) {
        ins = this;
        this.gameManager = gameManager;
    }

    public static String get(String id) {
        // ins must already exist, so a Tr has to be constructed before any lookup.
        ins.checkInit();
        String lang = ins.gameManager.getLang();

        ObjectMap<String, String> trMap = (ObjectMap<String, String>) ins.data.data.get(id,null);
        if (trMap != null && trMap.containsKey(lang)){
            return trMap.get(lang);
        }
        // A missing id or language yields a marker such as "[Tr.error: no ru for take]" instead of
        // null.
        return MessageFormat.format("[Tr.error: no {0} for {1}]",lang,id);
    }

    public static boolean has(String id) {
        ins.checkInit();
        return ins.data.data.containsKey(id);
    }

    public void checkInit() {
        if (data == null)
            data = Database.get(TranslationData.class, DATABASE_ID);
    }
}
