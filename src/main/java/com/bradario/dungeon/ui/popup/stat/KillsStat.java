package com.bradario.dungeon.ui.popup.stat;

import com.bradario.dungeon.battle.state.BattleCache;

/**
 * A row that shows the battle's kill count next to a kills icon.
 */
public class KillsStat extends IconLabelItem {
    public KillsStat(float width, float height) {
        super(width, height, "kills_icon");
    }

    @Override
    public void updateStats(BattleCache battleCache) {
        // The count is turned into text by concatenating it with an empty string.
        valueLabel.setText(battleCache.getKills() + "");
    }
}
