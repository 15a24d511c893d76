/*
 * Keeps the player's passive skills in an insertion-ordered map keyed by skill id, together with a
 * counter of talent-point purchases. Skills are created from an array of ids in the constructor,
 * or restored whole by the serializer, which saves the skill map and the counter under SaveKeys
 * entries. The counter drives the price of the next purchase, and reset clears the upgrade level
 * of each skill but leaves the counter unchanged.
 */
package com.bradario.dungeon.test.model;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.balance.Balance;
import com.bradario.dungeon.test.saving.MySerializer;
import com.bradario.dungeon.test.saving.SaveKeys;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

import java.util.Iterator;

public class PassiveSkillSystem {
    public static MySerializer<PassiveSkillSystem> serializer = new MySerializer<PassiveSkillSystem>() {
        @Override
        public PassiveSkillSystem read(Kryo kryo, Input input, Class<PassiveSkillSystem> type) {
            loadMap(kryo, input);

            PassiveSkillSystem res = new PassiveSkillSystem();
            // Missing fields keep the defaults of a freshly built system: an empty skill map and a
            // counter of 0.
            res.skills = getField(OrderedMap.class, SaveKeys.PS_SKILLS, res.skills);
            res.buyCount = getField(Long.class, SaveKeys.PS_BUY_COUNT, res.buyCount);

            return res;
        }

        @Override
        public void write(Kryo kryo, Output output, PassiveSkillSystem model) {
            setMap(new OrderedMap());

            addToMap(SaveKeys.PS_SKILLS, model.skills);
            addToMap(SaveKeys.PS_BUY_COUNT, model.buyCount);

            saveMap(kryo, output);
        }
    };
    private OrderedMap skills = new OrderedMap();
    private long buyCount = 0;

    public PassiveSkillSystem() {
    }

    /**
     * The array is expected to hold skill id strings; each is turned into a PassiveSkill.
     */
    public PassiveSkillSystem(Array data) {
        createSkills(data);
    }

    private void createSkills(Array data) {
        for (Object t : data) {
            String id = (String) t;
            PassiveSkill s = PassiveSkill.create(id);
            // A duplicate id replaces the earlier entry, so the map keeps one skill per id.
            skills.put(id, s);
        }
    }

    public void addBuyCount() {
        buyCount++;
    }

    /**
     * Prices the next purchase; after two buys it asks Balance for the price of the third.
     */
    public long getBitcoinPrice() {
        return Balance.calcTalantPointPrice(buyCount + 1);
    }

    public long getBuyCount() {
        return buyCount;
    }

    public PassiveSkill getSkillById(String id) {
        // Returns null for an unknown id instead of throwing.
        return (PassiveSkill) skills.get(id, null);
    }

    /**
     * Rebuilds an array of values on each call and indexes it in insertion order. An out-of-range
     * index throws inside the try, which is turned into a null return.
     */
    public PassiveSkill getSkillByIndex(int index) {
        try {
            return (PassiveSkill) skills.values().toArray().get(index);
        } catch (Exception e) {
            return null;
        }
    }

    public OrderedMap<String, PassiveSkill> getSkills() {
        return skills;
    }

    public void reset() {
        Iterator iterator = skills.values().iterator();
        while (iterator.hasNext()) {
            PassiveSkill s = (PassiveSkill) iterator.next();
            s.resetUpgrade();
        }
    }

    public void upgrade(String id) {
        // The id must be present, because a missing key leaves s null and the call on it fails.
        PassiveSkill s = (PassiveSkill) skills.get(id);
        s.upgrade();
    }
}
