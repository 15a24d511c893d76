package com.bradario.dungeon.ui.popup.stat;

import com.bradario.dungeon.battle.state.BattleCache;
import com.bradario.dungeon.ui.BaseGroup;

/**
 * Base for result-screen entries; the default update does nothing.
 */
public class StatItem extends BaseGroup {
    public StatItem(float width, float height) {
        super(width, height);
    }

    public void updateStats(BattleCache battleCache) {

    }
}
