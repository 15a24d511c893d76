/*
 * A row that shows the battle's level number, laid out from the left edge instead of around the
 * centre.
 */
package com.bradario.dungeon.ui.popup.stat;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.battle.state.BattleCache;

public class WaveStat extends IconLabelItem {
    public WaveStat(float width, float height) {
        super(width, height, "wave_bar_icon");

        // This replaces the centred layout from IconLabelItem, placing the icon's left edge 5
        // units in.
        icon.setPosition(5, getHalfHeight(), Align.left);
        // This runs after the icon moves, because the label starts at the icon's new right edge.
        valueLabel.setPosition(icon.getX(Align.bottomRight), getHalfHeight(), Align.left);
    }

    @Override
    public void updateStats(BattleCache battleCache) {
        valueLabel.setText(battleCache.getLevel() + "");
    }
}
