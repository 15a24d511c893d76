/*
 * A rating row. When the battle is finished, it reports to GameServices under one of two
 * identifiers and shows its stars; otherwise the row is hidden.
 */
package com.bradario.dungeon.ui.popup.stat;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.battle.state.BattleCache;
import com.bradario.dungeon.effects2.GearEffect;
import com.bradario.dungeon.ranking.RankItem;
import com.bradario.dungeon.util.GameServices;

public class RatingStat extends IconLabelItem implements RankItem {
    private GearEffect stars;

    public RatingStat(float width, float height) {
        super(width, height, "w_raitng_icon");
        stars = new GearEffect();
        // The stars start 16 units right of the icon's bottom-right x and are centred vertically.
        stars.setPosition(icon.getX(Align.bottomRight) + 16f, getHeight() / 2f, Align.left);
        addActor(stars);
    }

    @Override
    public void updateStats(BattleCache battleCache) {
        if (battleCache.isFinished()) {
            // isBattle() picks the first identifier and any other case picks the second; the row
            // itself is passed as the RankItem.
            GameServices.trackEvent(battleCache.isBattle() ? "LEADERBOARD_ID_PLACEHOLDER_1" : "LEADERBOARD_ID_PLACEHOLDER_2", this);
            stars.setVisible(true);
            show2();
        } else {
            hide();
        }
    }
}
