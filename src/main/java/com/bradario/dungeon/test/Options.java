/*
 * Holds the player's control type and language and moves them through a FlatKeeper under the
 * SaveKeys entries.
 */
package com.bradario.dungeon.test;

import com.bradario.dungeon.common.Const;
import com.bradario.dungeon.test.saving.SaveKeys;
import com.bradario.dungeon.test.translation.Tr;
import com.bradario.dungeon.utils.FlatKeeper;

public class Options {
    public int handleType = Const.Handling.ARCHERO_HANDLING;
    public String lang = Tr.EN;

    public void load(FlatKeeper flatKeeper) {
        // Each field's current value is passed along with its key, so the initial defaults above
        // are what the loader receives.
        handleType = flatKeeper.loadInt(SaveKeys.HANDLE_MOVE_TYPE, handleType);
        lang = flatKeeper.loadString(SaveKeys.LANG, lang);
    }

    public void save(FlatKeeper flatKeeper) {
        flatKeeper.saveInt(SaveKeys.HANDLE_MOVE_TYPE, handleType);
        flatKeeper.saveString(SaveKeys.LANG, lang);
    }
}
