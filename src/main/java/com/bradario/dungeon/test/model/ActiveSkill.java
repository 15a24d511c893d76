/*
 * An active skill whose cooldown, duration, sprites, stats and base price come from an
 * ActiveSkillData record looked up by id. Only the id and upgradeLevel are saved. The Kryo
 * serializer writes those two into an ordered map. On read it rebuilds the skill through create,
 * restores the level, and calls updateStats so the stats match that level. The price grows with
 * upgradeLevel along a power curve.
 */
package com.bradario.dungeon.test.model;

import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.balance.Balance;
import com.bradario.dungeon.db.Database;
import com.bradario.dungeon.db.data.ActiveSkillData;
import com.bradario.dungeon.test.StatMod;
import com.bradario.dungeon.test.saving.MySerializer;
import com.bradario.dungeon.test.translation.Tr;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public class ActiveSkill extends Skill{
    public static final String TAG = "ActiveSkill";
    public static MySerializer<ActiveSkill> serializer = new MySerializer<ActiveSkill>(){
        @Override
        public void write(Kryo kryo, Output output, ActiveSkill as) {
            // A new map is started for each write, so entries from a previous write are not
            // carried over.
            setMap(new OrderedMap());
            addToMap("ID", as.getId());
            addToMap("upgradeLevel", as.upgradeLevel);

            saveMap(kryo, output);
        }

        @Override
        public ActiveSkill read(Kryo kryo, Input input, Class<ActiveSkill> type) {
            loadMap(kryo, input);

            // A missing ID falls back to "as_mine"; a missing level keeps the level a fresh skill
            // has.
            String id = getField(String.class, "ID", "as_mine");
            ActiveSkill skill = ActiveSkill.create(id);
            skill.upgradeLevel = getField(Integer.class, "upgradeLevel", skill.upgradeLevel);
            // updateStats must run after upgradeLevel is restored, or the stats would reflect the
            // default level.
            skill.updateStats();

            return skill;
        }
    };

    private ActiveSkillData data;

    public static ActiveSkill create(String skillId){
        ActiveSkill skill = new ActiveSkill();
        skill.data = Database.getClone(ActiveSkillData.class, skillId);
        skill.id = skillId;
        return skill;
    }

    public  long calcPrice() {
        // The price is startPrice * ((long) level^EXP + 1), with truncation before the +1. If EXP
        // were 2 and the level 3, the multiplier is 9 + 1 = 10; at level 0 with a positive
        // exponent it is 1, so the price equals startPrice.
        long price = (long) Math.pow(upgradeLevel, Balance.ACTIVE_SKILL_PRICE_EXP) + 1;
        return data.startPrice * price;
    }

    public float getCooldown() {
        return data.cooldown;
    }

    public float getDuration() {
        return data.duration;
    }

    public String getGameSprite(){
        return data.gameSprite;
    }

    public StatMod getManaConsume(){
        // The mana cost is the stats entry under MANA_CONSUME; OrderedMap.get gives null if that
        // key is absent.
        return (StatMod) data.stats.get(EStats.MANA_CONSUME);
    }

    @Override
    public int getMaxUpgrade() {
        // Every active skill shares the same upgrade cap from Balance.
        return Balance.ACTIVE_SKILL_MAX_LEVEL;
    }

    @Override
    public String getName(){
        // The display name is the translation keyed by the skill id.
        return Tr.get(getId());
    }
    @Override
    public OrderedMap getStatsMap() {
        return data.stats;
    }
    @Override
    public String getUISprite() {
        return data.uiSprite;
    }

    @Override
    public String toString() {
        return "ActiveSkill{" + data + '}';
    }
}
