/*
 * Represents an active skill built from a skill definition that is looked up by id, and adds level
 * handling from its base class. When saved, it stores only the id and the upgrade level. The
 * serializer writes those two values into an ordered map. Reading rebuilds the skill through
 * fromId, restores the level and then calls applyLevel, so level-dependent state follows the saved
 * level. The getters read fields of the loaded definition, including mana consumption from its
 * stat map.
 */
package com.bradario.dungeon.hero;

import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.balance.GameBalance;
import com.bradario.dungeon.data.GameData;
import com.bradario.dungeon.data.defs.SkillDefinition;
import com.bradario.dungeon.progress.Stat;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.savedata.ValueSerializer;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public class ActiveSkill extends SkillItemBase {
    public static ValueSerializer<ActiveSkill> SERIALIZER = new ValueSerializer<ActiveSkill>() {
        @Override
        public ActiveSkill read(Kryo kryo, Input input, Class<ActiveSkill> type) {
            readValues(kryo, input);
            // A save without an ID entry falls back to the as_mine skill id.
            ActiveSkill shopItem = ActiveSkill.fromId(getValue(String.class, "ID", "as_mine"));
            shopItem.level = getValue(Integer.class, "upgradeLevel", shopItem.level);
            // applyLevel runs after the level is restored, so it uses the saved level rather than
            // the one fromId left.
            shopItem.applyLevel();
            return shopItem;
        }

        @Override
        public void write(Kryo kryo, Output output, ActiveSkill object) {
            // A fresh map on each write keeps values from an earlier write out of this record.
            setValues(new OrderedMap<>());
            putValue("ID", object.getId());
            putValue("upgradeLevel", object.level);
            writeValues(kryo, output);
        }
    };

    /**
     * Definition behind every getter; only fromId sets it.
     */
    private SkillDefinition data;

    /**
     * Builds a skill from the definition registered under id in GameData, and keeps the id on the
     * base class for saving and translation.
     */
    public static ActiveSkill fromId(String id) {
        ActiveSkill skill = new ActiveSkill();
        skill.data = GameData.copy(SkillDefinition.class, id);
        skill.id = id;
        return skill;
    }

    public Stat getManaConsume() {
        // libGDX map get returns null when the definition has no manaConsume stat.
        return data.stats.get(StatNames.MANA_CONSUME);
    }

    @Override
    public int getMaxLevel() {
        // The level cap is read from GameBalance.shieldCapacity, not from the definition.
        return GameBalance.shieldCapacity;
    }

    @Override
    public OrderedMap<String, Stat> getStatMap() {
        return data.stats;
    }

    @Override
    public String toString() {
        return "ActiveSkill{" + data + "}";
    }

    @Override
    public String getCategory() {
        // The category shown is the translation of the skill id.
        return Translator.translate(getId());
    }

    @Override
    public String getSpriteName() {
        return data.iconName;
    }

    /**
     * Power, radius and description map onto the definition's cost, delay and animationName
     * fields, in that order.
     */
    public float getPower() {
        return data.cost;
    }

    public float getRadius() {
        return data.delay;
    }

    public String getDescription() {
        return data.animationName;
    }
}
