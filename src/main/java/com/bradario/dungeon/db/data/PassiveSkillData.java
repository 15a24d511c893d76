/*
 * Defines a passive skill: a sprite, a maximum level that defaults to 1, and stat modifiers keyed
 * by stat name. Each stat setter puts charging in the slot ThingData calls delta, with value and
 * the last number set to 0.
 */
package com.bradario.dungeon.db.data;

import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.test.ObjectWithId;
import com.bradario.dungeon.test.StatMod;

public class PassiveSkillData extends ObjectWithId {

    public OrderedMap stats;
    public int maxLevel;

    public String sprite;

    public PassiveSkillData() {
        stats = new OrderedMap();
        maxLevel = 1;
    }


    public PassiveSkillData CommonStat(String key, float charging) {
        stats.put(key, StatMod.create(key, StatMod.COMMON, 0, charging, 0));
        return this;
    }

    public PassiveSkillData MaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
        return this;
    }

    public PassiveSkillData PercentStat(String key, float charging) {
        stats.put(key, StatMod.create(key, StatMod.PERCENT, 0, charging, 0));
        return this;
    }

    public PassiveSkillData Sprite(String sprite) {
        this.sprite = sprite;
        return this;
    }

    /**
     * Works like CommonStat and PercentStat, but the caller picks the type. A later call for the
     * same key replaces the earlier modifier.
     */
    public PassiveSkillData Stat(String key, int type, float charging) {
        stats.put(key, StatMod.create(key, type, 0, charging, 0));
        return this;
    }
}
