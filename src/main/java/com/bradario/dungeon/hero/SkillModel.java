/*
 * Represents one passive skill whose stats come from a definition fetched by id, with a stored
 * level plus a separate bonus level that together drive the stats. SERIALIZER keeps only the id
 * and the stored level, so bonusLevel is 0 after reading until setBonusLevel is called again.
 * Level changes reach the stats through applyLevel, which both read and setBonusLevel call.
 */
package com.bradario.dungeon.hero;

import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.data.defs.PassiveSkillDefinition;
import com.bradario.dungeon.data.GameData;
import com.bradario.dungeon.progress.Stat;
import com.bradario.dungeon.savedata.ValueSerializer;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public class SkillModel extends SkillItemBase {

    public static ValueSerializer<SkillModel> SERIALIZER = new ValueSerializer<SkillModel>() {
        @Override
        public SkillModel read(Kryo kryo, Input input, Class<SkillModel> type) {
            readValues(kryo, input);
            SkillModel result = SkillModel.create(getValue(String.class, "ID", "ps_hp"));
            // level is written directly, bypassing the setter, so applyLevel is called next to
            // push it into the stats.
            result.level = getValue(Integer.class, "upgradeLevel", result.level);
            result.applyLevel();
            return result;
        }

        @Override
        public void write(Kryo kryo, Output output, SkillModel object) {
            setValues(new OrderedMap<String, Object>());
            putValue("ID", object.getLabel());
            putValue("upgradeLevel", object.level);
            writeValues(kryo, output);
        }
    };

    private int bonusLevel = 0;
    private PassiveSkillDefinition config;

    private SkillModel() {
    }

    public static SkillModel create(String id){
        SkillModel result = new SkillModel();
        result.config = GameData.get(PassiveSkillDefinition.class, id);
        result.label = id;
        return result;
    }

    @Override
    public int getMaxLevel() {
        return config.level;
    }

    @Override
    public OrderedMap<String, Stat> getStatMap() {
        return config.stats;
    }

    @Override
    protected void applyLevel() {
        for (Stat s : config.stats.values()) {
            s.level = level + bonusLevel;
        }
    }

    @Override
    public String getLevelText() {
        // Level 3 with bonus 2 and max 10 reads 3+2/10; with no bonus it reads 3/10.
        String bonusText = (bonusLevel > 0) ?  ("+"+ bonusLevel) : "";
        return level + bonusText + "/" + getMaxLevel();
    }

    @Override
    public String getSpriteName() {
        return config.type;
    }

    /**
     * Returns the same map as getStatMap, not a separate copy.
     */
    public OrderedMap<String, Stat> getStatMapView(){
        return config.stats;
    }

    public void setBonusLevel(int bonusLevel) {
        this.bonusLevel = bonusLevel;
        applyLevel();
    }

}
