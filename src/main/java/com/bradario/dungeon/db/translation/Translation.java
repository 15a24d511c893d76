/*
 * Turns a key plus alternating language/text arguments into an ObjectMap stored in the shared
 * TranslationData; an odd argument count is logged and stores nothing.
 */
package com.bradario.dungeon.db.translation;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.db.data.TranslationData;

public class Translation {
    private TranslationData data;

    public Translation(TranslationData data) {
        this.data = data;
    }

    public void add(String key, String... values) {
        if (values.length % 2 == 0) {
            ObjectMap map = new ObjectMap();
            // Step by two; i + 1 stays in bounds only because the length was checked even.
            for (int i = 0; i < values.length; i += 2)
                map.put(values[i], values[i + 1]);
            data.data.put(key, map);
        }else
            DarkUtils.log("[ERROR] TranslationDatabase.add -> object invalid!");
    }
}
