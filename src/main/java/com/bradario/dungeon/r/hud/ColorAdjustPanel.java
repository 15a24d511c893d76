/*
 * Extends the item details window to compare one weapon's stats with another's and to tint each
 * stat row by the result. setStats stores both models, rebuilds the rows through refreshAll and
 * shows the window. addStatRows adds base colors for DPS, reload delay, shot delay and ammo, but
 * only when both models have all core stats and Config.colorStats is on. refreshAll then sets a
 * comparison color for each visible stat of the item.
 */
package com.bradario.dungeon.r.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.debug.Config;
import com.bradario.dungeon.hero.StatNames;
import com.bradario.dungeon.hero.WeaponModel;
import com.bradario.dungeon.progress.Stat;
import com.bradario.dungeon.util.GameUtils;

public class ColorAdjustPanel extends ItemDetailsWindow {

    /**
     * The model the shown item is compared against; setStats sets it together with item.
     */
    private WeaponModel otherStats;

    public ColorAdjustPanel() {
    }

    /**
     * DPS is compared through getDamage and the other three rows through getCurrent of the named
     * stat. It is reached only after the hasAllCoreStats checks in addStatRows.
     */
    private void applyBaseColors() {

        Color dpsColor = GameUtils.getStatColor(item.getDamage(), this.otherStats.getDamage(), StatNames.DPS);
        setRowColor(StatNames.DPS, dpsColor);

        Color rc = GameUtils.getStatColor(item.getStatOrNull(StatNames.RELOAD_DELAY).getCurrent(), this.otherStats.getStatOrNull(StatNames.RELOAD_DELAY).getCurrent(), StatNames.RELOAD_DELAY);
        setRowColor(StatNames.RELOAD_DELAY, rc);

        Color sc = GameUtils.getStatColor(item.getStatOrNull(StatNames.SHOT_DELAY).getCurrent(), this.otherStats.getStatOrNull(StatNames.SHOT_DELAY).getCurrent(), StatNames.SHOT_DELAY);
        setRowColor(StatNames.SHOT_DELAY, sc);

        Color ammoColor = GameUtils.getStatColor(item.getStatOrNull(StatNames.AMMO).getCurrent(), this.otherStats.getStatOrNull(StatNames.AMMO).getCurrent(), StatNames.AMMO);
        setRowColor(StatNames.AMMO, ammoColor);
    }

    /**
     * Keys come only from s1, so a stat that exists only in s2 gets no row color here. A missing
     * stat or one of a different type falls back to white.
     */
    private void applyColorDifferences(WeaponModel s1, WeaponModel s2) {
        for (ObjectMap.Entry<String, Stat> entry : s1.getStatMap()) {
            if (entry.value.hidden) {
                continue;
            }
            Stat otherStat = s2.getStatByName(entry.value.name);
            Color color = Color.WHITE;
            if (otherStat != null && otherStat.type == entry.value.type) {
                color = GameUtils.getCompareColorFor(entry.value, otherStat);
            }
            setRowColor(entry.key, color);
        }
    }

    /**
     * Both fields must be set before refreshAll, because the refresh and the comparisons read
     * them.
     */
    public void setStats(WeaponModel item, WeaponModel otherStats) {
        this.item = item;
        this.otherStats = otherStats;
        refreshAll();
        show();
    }

    @Override
    public void refreshAll() {
        super.refreshAll();
        // Only item is checked for null here; the comparison also reads otherStats.
        if (item != null) {
            applyColorDifferences(item, otherStats);
        }
    }

    @Override
    protected void addStatRows() {
        super.addStatRows();
        if (item.hasAllCoreStats() && otherStats.hasAllCoreStats() && Config.colorStats) {
            applyBaseColors();
        }
    }
}
