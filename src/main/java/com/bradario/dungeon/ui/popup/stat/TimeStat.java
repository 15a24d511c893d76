/*
 * A row that shows the elapsed battle time next to a clock icon, formatted by GameUtils.
 */
package com.bradario.dungeon.ui.popup.stat;

import com.bradario.dungeon.battle.state.BattleCache;
import com.bradario.dungeon.util.GameUtils;

public class TimeStat extends IconLabelItem {
    public TimeStat(float width, float height) {
        super(width, height, "time_icon");
    }

    @Override
    public void updateStats(BattleCache battleCache) {
        // The cast drops any fraction before formatting, e.g. 59.9 becomes 59.
        valueLabel.setText(GameUtils.formatTime((int) battleCache.getElapsedTime()));
    }
}
