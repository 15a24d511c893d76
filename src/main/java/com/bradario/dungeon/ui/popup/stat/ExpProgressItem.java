/*
 * A stat row that shows hero experience as a bar, a level header and the inherited label. The hero
 * level object is fetched from GameData once, in the constructor. Each updateStats call refreshes
 * the header and bar from that object, then writes the battle's gained exp into the label.
 */
package com.bradario.dungeon.ui.popup.stat;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.battle.state.BattleCache;
import com.bradario.dungeon.ui.menu.AvatarHeader;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.hero.Hero;
import com.bradario.dungeon.hero.HeroLevel;
import com.bradario.dungeon.r.hud.CounterPanel;
import com.bradario.dungeon.util.Palette;

public class ExpProgressItem extends LabelItem {
    private CounterPanel progressBar;
    private AvatarHeader expLabel;
    private Hero waveData;
    private HeroLevel waveProgress;

    public ExpProgressItem(float width, float height) {
        super(width, height);

        progressBar = new CounterPanel("", Palette.cyan, "wave_bar", 530, 26);
        expLabel = new AvatarHeader();

        // Only the HeroLevel taken from this object is used later, so later updates read that same
        // HeroLevel instance.
        waveData = GameData.getInstance().getInventory();
        waveProgress = waveData.getHeroLevel();

        progressBar.setPosition(getHalfWidth(), getHalfHeight(), Align.top);
        // The label is centred on the bar, 20 units above its top; the header is anchored at the
        // bar's bottom-left corner.
        label.setPosition(progressBar.getX(Align.center), progressBar.getY(Align.top) + 20, Align.bottom);
        expLabel.setPosition(progressBar.getX(Align.left), progressBar.getY(Align.bottom), Align.bottom);


        addActor(progressBar);
        addActor(expLabel);
    }

    private void updateProgress() {
        // The header reads "max" at the top level, and otherwise the level number, e.g. "7".
        String name = waveProgress.isMaxLevel() ? "max" : "" + waveProgress.getLevel();
        expLabel.setText(name);
        // At max level the next-level xp is passed as both value and limit, so the two arguments
        // are equal.
        if (waveProgress.isMaxLevel()) {
            progressBar.setValue(waveProgress.getNextLevelXp(), waveProgress.getNextLevelXp());
        } else {
            progressBar.setValue(waveProgress.getXp(), waveProgress.getNextLevelXp());
        }
    }

    @Override
    public void updateStats(BattleCache battleCache) {
        // The bar is refreshed first, then the label shows, for example, "+ 120 exp" when the
        // battle's exp is 120.
        updateProgress();
        label.setText("+ " + battleCache.getExp() + " exp");
    }
}
