/*
 * Represents a passive skill backed by the PassiveSkillData record fetched by id. Its effective
 * level is the bought upgradeLevel plus a separate bonus level. updateStats writes that sum into
 * the upLevel of each StatMod held in the record's stats map. The serializer stores only the id
 * and upgradeLevel, and on load it rebuilds the skill through create and then reapplies the level.
 */
package com.bradario.dungeon.test.model;

import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.db.Database;
import com.bradario.dungeon.db.data.PassiveSkillData;
import com.bradario.dungeon.test.StatMod;
import com.bradario.dungeon.test.saving.MySerializer;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

import java.util.Iterator;

public class PassiveSkill extends Skill {
    public static final String TAG = "PassiveSkill";
    public static MySerializer<PassiveSkill> serializer = new MySerializer<PassiveSkill>() {
        @Override
        public PassiveSkill read(Kryo kryo, Input input, Class<PassiveSkill> type) {
            // Missing fields fall back to the id "ps_hp" and to a fresh skill's upgradeLevel. The
            // bonus level is not saved, so a loaded skill has a bonus of 0.
            loadMap(kryo, input);

            PassiveSkill res = PassiveSkill.create(getField(String.class, "ID", "ps_hp"));
            res.upgradeLevel = getField(Integer.class, "upgradeLevel", res.upgradeLevel);
            // updateStats has to run after upgradeLevel is assigned, because create alone leaves
            // the StatMods at whatever upLevel they already held.
            res.updateStats();
            return res;
        }

        @Override
        public void write(Kryo kryo, Output output, PassiveSkill model) {
            setMap(new OrderedMap());

            addToMap("ID", model.getId());
            addToMap("upgradeLevel", model.upgradeLevel);

            saveMap(kryo, output);
        }
    };

    private PassiveSkillData data;

    private int level = 0;

    private PassiveSkill() {
    }

    public static PassiveSkill create(String id) {
        PassiveSkill item = new PassiveSkill();
        item.data = Database.get(PassiveSkillData.class, id);
        item.id = id;
        return item;
    }

    public OrderedMap getStats() {
        return data.stats;
    }

    @Override
    public OrderedMap getStatsMap() {
        return data.stats;
    }

    @Override
    public int getMaxUpgrade() {
        return data.maxLevel;
    }

    @Override
    public String getUISprite() {
        return data.sprite;
    }

    /**
     * Sets the bonus level on top of upgradeLevel and pushes the new total into the stats straight
     * away.
     */
    public void setLevel(int lvl) {
        level = lvl;
        updateStats();
    }

    @Override
    protected void updateStats() {
        Iterator iterator = data.stats.values().iterator();
        while (iterator.hasNext()) {
            StatMod s = (StatMod) iterator.next();
            // Effective level is upgrade plus bonus; upgradeLevel 3 with a bonus of 2 sets every
            // StatMod's upLevel to 5.
            s.upLevel = upgradeLevel + level;
        }
    }

    @Override
    public String upgradeAsString() {
        // Formats the level as, for example, "3+2/10" when a bonus is present and "3/10" when it
        // is not.
        String add = level > 0 ? "+" + level : "";
        return upgradeLevel + add + "/" + getMaxUpgrade();
    }
}
