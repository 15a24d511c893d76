/*
 * The base for popup stat rows: a sized DarkGroup whose updateStats does nothing until a subclass
 * overrides it.
 */
package com.bradario.dungeon.ui.popup.stat;

import com.bradario.dungeon.dungeon.behaviors.dungeonlogic.BattleCache;
import com.bradario.dungeon.ext.DarkGroup;

public class StatItem extends DarkGroup {
    public StatItem(float width, float height) {
        super(width, height);
    }

    /**
     * This is a no-op by default, so rows that show no battle data can leave it as it is.
     */
    public void updateStats(BattleCache battleCache) {

    }
}
