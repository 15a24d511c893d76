/*
 * Serves as the base for objects whose StatMods follow an upgrade level. Subclasses supply the
 * stats map and the maximum level by overriding getStatsMap and getMaxUpgrade, which here return
 * null and 0. Every level change goes through setUpgradeLevel, which calls updateStats to push the
 * level into the stats. The string and map helpers format the visible stats and skip those marked
 * hidden.
 */
package com.bradario.dungeon.test.model;

import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.constants.UpgradeResult;
import com.bradario.dungeon.test.ObjectWithId;
import com.bradario.dungeon.test.StatMod;

import java.util.Iterator;

import com.badlogic.gdx.math.MathUtils;

public class UpgradableStats extends ObjectWithId {

    protected int upgradeLevel = 0;

    public boolean canUpgrade() {
        return upgradeLevel < getMaxUpgrade();
    }

    /**
     * Builds an insertion-ordered map from each visible stat key to its value text with the stat's
     * name.
     */
    public ObjectMap currentStatsAsMap() {
        ObjectMap map = new OrderedMap();

        Iterator<ObjectMap.Entry> iterator = getStatsMap().entries().iterator();
        while (iterator.hasNext()) {
            ObjectMap.Entry entry = iterator.next();
            StatMod value = (StatMod) entry.value;

            if (value.hidden) continue;

            map.put((String) entry.key, value.valueAsStringWithName());
        }

        return map;
    }

    public String currentStatsString() {
        String res = "";

        Iterator<ObjectMap.Entry> iterator = getStatsMap().entries().iterator();
        while (iterator.hasNext()) {
            ObjectMap.Entry entry = iterator.next();
            StatMod value = (StatMod) entry.value;

            if (value.hidden) continue;
            res += value.valueAsStringWithName() + "\n";
        }

        return res;
    }

    /**
     * Unlike incUpgradeLevel, no clamp is applied, so the level can drop below zero.
     */
    public void decUpgradeLevel() {
        setUpgradeLevel(upgradeLevel - 1);
    }

    /**
     * Always reports success; at the maximum the clamp in incUpgradeLevel leaves the level
     * unchanged, so max 5 at level 5 stays 5.
     */
    public UpgradeResult upgrade() {
        incUpgradeLevel();
        return UpgradeResult.SUCCESS;
    }

    /**
     * Looks up by map key and returns null when the key is absent.
     */
    public StatMod getStat(String statId) {
        if (hasStat(statId)) {
            return (StatMod) getStatsMap().get(statId);
        } else {
            return null;
        }
    }

    /**
     * Searches by StatMod.name rather than by key, returning the first match in map order or null.
     */
    public StatMod getStatWithName(String name) {
        Iterator<ObjectMap.Entry> iterator = getStatsMap().entries().iterator();
        while (iterator.hasNext()) {
            ObjectMap.Entry entry = iterator.next();
            StatMod value = (StatMod) entry.value;

            if (value.name.equals(name)) {
                return value;
            }
        }

        return null;
    }

    public int getMaxUpgrade() {
        return 0;
    }

    public OrderedMap getStatsMap() {
        return null;
    }

    public int getUpgradeLevel() {
        return upgradeLevel;
    }

    public boolean hasStat(String id) {
        return getStatsMap().containsKey(id);
    }

    public boolean hasStatWithName(String name) {
        return getStatWithName(name) != null;
    }

    public void incUpgradeLevel() {
        // The level is clamped to the range from 0 to the max; at level 9 of 10 it becomes 10, and
        // at 10 it stays 10.
        setUpgradeLevel(MathUtils.clamp(upgradeLevel + 1, 0, getMaxUpgrade()));
    }

    public boolean isMaxUpgrade() {
        return upgradeLevel >= getMaxUpgrade();
    }

    public boolean isUpgradedOnce() {
        return upgradeLevel > 0;
    }

    public void resetUpgrade() {
        setUpgradeLevel(0);
    }

    /**
     * Assigning upgradeLevel directly would leave the StatMods on the old level, so level changes
     * should go through here.
     */
    public void setUpgradeLevel(int lvl) {
        upgradeLevel = lvl;
        updateStats();
    }


    protected void updateStats() {
        Iterator<StatMod> iterator = getStatsMap().values().iterator();
        while (iterator.hasNext()) {
            StatMod s = iterator.next();

            // Each stat is evaluated at the current level; subclasses override this to add
            // bonuses.
            s.upLevel = upgradeLevel;
        }
    }

    public String upgradeAsString() {
        // Formats the level as, for example, "3/10".
        return upgradeLevel + "/" + getMaxUpgrade();
    }

    public ObjectMap<String, String> upgradeStatsAsMap() {
        ObjectMap map = new OrderedMap();

        Iterator<ObjectMap.Entry> iterator = getStatsMap().entries().iterator();
        while (iterator.hasNext()) {
            ObjectMap.Entry entry = iterator.next();
            StatMod value = (StatMod) entry.value;

            if (value.hidden) continue;

            // Maps each visible stat key to its upgrade text from StatMod.upgradeStatsString.
            map.put((String) entry.key, value.upgradeStatsString());
        }

        return map;
    }

    public String upgradeStatsString() {
        String res = "";

        Iterator<ObjectMap.Entry> iterator = getStatsMap().entries().iterator();
        while (iterator.hasNext()) {
            ObjectMap.Entry entry = iterator.next();
            StatMod value = (StatMod) entry.value;

            if (value.hidden) continue;
            // Joins the upgrade text of each visible stat, one per line, using
            // upgradePrevStatsString.
            res += value.upgradePrevStatsString() + "\n";
        }

        return res;
    }
}
