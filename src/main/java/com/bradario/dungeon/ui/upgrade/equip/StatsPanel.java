/*
 * Fills the hero stats panel from the Stats object fetched in init, and tints the values that
 * changed since the previous refresh. refresh rebuilds the rows in refreshView, then
 * animateChanges compares the new rows against the snapshot in rows, and reloadRows saves the new
 * rows as the next snapshot. That order is what makes the comparison old against new. init must be
 * called before refresh.
 */
package com.bradario.dungeon.ui.upgrade.equip;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.debug.Config;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.progress.Stats;
import com.bradario.dungeon.hero.Hero;
import com.bradario.dungeon.hero.StatNames;
import com.bradario.dungeon.hero2.StatCalculator;
import com.bradario.dungeon.ui.menu.MainHud;
import com.bradario.dungeon.ui.upgrade.ActionCallback;
import com.bradario.dungeon.ui.herostats.HeroStatsPanel;
import com.bradario.dungeon.util.GameUtils;

/**
 * Shows info about hero's stats.
 */
public class StatsPanel {
    private Stats stats;
    /**
     * Snapshot from the previous refresh. It is empty until the first refresh ends, so the first
     * refresh tints nothing.
     */
    public OrderedMap<String, HeroStatsPanel.StatRow> rows = new OrderedMap<>();
    private HeroStatsPanel view;

    private Hero gameData = GameData.getInstance().getInventory();

    /**
     * Floors the total, so 12.9 displays as 12.
     */
    private void applyStat(String stat) {
        float val = stats.getTotal(stat);
        view.addStat(stat, MathUtils.floor(val), "");
    }

    /**
     * Same as applyStat but uses the percent total and appends "%"; for example 7.6 shows as 7%.
     */
    private void applyPercentStat(String stat) {
        float val = stats.getPercentTotal(stat);
        view.addStat(stat, MathUtils.floor(val), "%");
    }

    /**
     * Replaces the snapshot with the view's current key and row pairs. The row objects are stored
     * by reference, not copied.
     */
    private void reloadRows() {
        rows.clear();
        ObjectMap<String, HeroStatsPanel.StatRow> viewRows = view.getRows();
        for (ObjectMap.Entry<String, HeroStatsPanel.StatRow> pair : viewRows) {
            rows.put(pair.key, pair.value);
        }
    }

    /**
     * Walks the old snapshot and looks up each key among the freshly built rows.
     */
    private void animateChanges() {
        for (ObjectMap.Entry<String, HeroStatsPanel.StatRow> row : rows) {
            HeroStatsPanel.StatRow curr = view.getRows().get(row.key);
            float newV = curr.amount;
            float oldV = row.value.amount;
            // Only changed values are tinted, using GameUtils.getStatColor with the new value, the
            // old value and the stat name, over 0.1 seconds.
            if (oldV != newV) {
                Color color = GameUtils.getStatColor(newV, oldV, row.key);
                curr.valueLabel.addAction(Actions.color(color, 0.1f));
            }
        }
    }

    /**
     * Clears the panel and re-adds ten stats: four absolute and six percent.
     */
    public void refreshView() {
        view.clearStats();
        applyStat(StatNames.HP);
        applyStat(StatNames.MP);
        applyStat(StatNames.DAMAGE);
        applyStat(StatNames.DEFENSE);
        applyPercentStat(StatNames.DODGE);
        applyPercentStat(StatNames.HEADSHOT_DAMAGE);
        applyPercentStat(StatNames.CRIT_CHANCE);
        applyPercentStat(StatNames.CRIT_DAMAGE);
        applyPercentStat(StatNames.COOLDOWN);
        applyPercentStat(StatNames.XP);

        if (Config.EXTENDED_STATS) {
            float damage = stats.getTotal(StatNames.DAMAGE);
            float ammo = stats.getTotal(StatNames.AMMO);
            float shotDelay = stats.getTotal(StatNames.SHOT_DELAY);
            float reloadTime = stats.getTotal(StatNames.RELOAD_DELAY);
            // DPS comes from StatCalculator.scaleInverse applied to damage, ammo, shot delay and
            // reload time, and the int cast drops the fraction.
            int dps = (int) StatCalculator.scaleInverse(damage, ammo, shotDelay, reloadTime);
            view.addStat(StatNames.DPS, dps, "");

            applyStat(StatNames.RELOAD_DELAY);
            applyStat(StatNames.AMMO);
            applyStat(StatNames.SHOT_DELAY);
            applyPercentStat(StatNames.ACCURACY);
        }

        // Cleared before adding so that repeated refreshes keep only one handler opening the
        // levels screen.
        view.heroImage.clearListeners();
        view.heroImage.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MainHud.getInstance().levels.open();
            }
        });
    }

    public void init(HeroStatsPanel view, ActionCallback callback) {
        this.view = view;
        // The Stats reference is fetched once here, and later refreshes read from it.
        this.stats = gameData.getStats();
    }

    public void refresh() {
        refreshView();
        animateChanges();
        reloadRows();
    }
}
