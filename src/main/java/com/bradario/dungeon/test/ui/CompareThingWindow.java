/*
 * Item detail window that tints stat labels by comparing the shown item with the equipped one.
 * show stores both items and rebuilds the view. updateView lets ThingWindow fill the labels, then
 * colors each non-hidden stat of the shown item. updateExtLabels also compares DPS, reload delay,
 * shot delay and ammo, but only when both items have DPS stats and Engine.isAdmin is set.
 */
package com.bradario.dungeon.test.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.test.StatMod;
import com.bradario.dungeon.test.model.EStats;
import com.bradario.dungeon.test.model.ThingModel;

public class CompareThingWindow extends ThingWindow {

    private ThingModel equippedItem;

    /**
     * Stats are matched by name and colored only when both share the same type. A stat the
     * equipped item lacks, or holds with another type, is set to white. Hidden stats are left
     * untouched.
     */
    private void ComparedStatModsAsString(ThingModel firstItem, ThingModel secondItem) {
        for (ObjectMap.Entry<String, StatMod> statEntry : firstItem.getStatsMap()) {
            StatMod firstStat = statEntry.value;
            if (firstStat.hidden)
                continue;
            StatMod secondStat = secondItem.getStatWithName(firstStat.name);
            Color statColor;
            if (secondStat != null && secondStat.type == statEntry.value.type)
                statColor = DarkUtils.getStatColor(statEntry.value, secondStat);
            else
                statColor = Color.WHITE;
            setColorToStatLabel(statEntry.key, statColor);
        }
    }

    /**
     * Reads RELOAD_DELAY, SHOT_DELAY and AMMO from both items; the caller runs it only after both
     * pass hasDpsStats.
     */
    private void compareDpsStats() {
        Color dpsColor = DarkUtils.getStatColor(itemRef.getDPS(), equippedItem.getDPS(), EStats.DPS);
        setColorToStatLabel(EStats.DPS, dpsColor);

        dpsColor = DarkUtils.getStatColor(itemRef.getStat(EStats.RELOAD_DELAY).getValue(),
                equippedItem.getStat(EStats.RELOAD_DELAY).getValue(),
                EStats.RELOAD_DELAY);
        setColorToStatLabel(EStats.RELOAD_DELAY, dpsColor);

        dpsColor = DarkUtils.getStatColor(itemRef.getStat(EStats.SHOT_DELAY).getValue(),
                equippedItem.getStat(EStats.SHOT_DELAY).getValue(),
                EStats.SHOT_DELAY);
        setColorToStatLabel(EStats.SHOT_DELAY, dpsColor);

        dpsColor = DarkUtils.getStatColor(itemRef.getStat(EStats.AMMO).getValue(), equippedItem.getStat(EStats.AMMO).getValue(), EStats.AMMO);
        setColorToStatLabel(EStats.AMMO, dpsColor);
    }

    public void show(ThingModel item, ThingModel equippedItem) {

        // Both fields are set before updateView because it reads them; equippedItem must be
        // non-null whenever item is.
        itemRef = item;
        this.equippedItem = equippedItem;

        updateView();

        show();
    }

    @Override
    protected void updateExtLabels() {
        //call default setup
        super.updateExtLabels();
        if (itemRef.hasDpsStats() && equippedItem.hasDpsStats() && Engine.isAdmin)
            compareDpsStats();
    }

    @Override
    public void updateView() {
        super.updateView();

        if (itemRef == null)
            return;

        ComparedStatModsAsString(itemRef, equippedItem);
    }

}
