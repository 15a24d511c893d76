/*
 * Fluent holder for one passive skill: a level, a type string, and stats keyed by id. addIncrease
 * adds a flat stat and addDecrease a percent one, and both pass value as the second number.
 */
package com.bradario.dungeon.data.defs;

import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.progress.LabelHolder;
import com.bradario.dungeon.progress.Stat;

public class PassiveSkillDefinition extends LabelHolder {
    public int level = 1;
    public OrderedMap<String, Stat> stats = new OrderedMap<>();
    public String type;
    
    public PassiveSkillDefinition setType(String gunName) {
        type = gunName;
        return this;
    }
    
    /**
     * A repeated id replaces the earlier stat, so each id holds one stat of whichever kind was
     * added last.
     */
    public PassiveSkillDefinition addIncrease(String id, float value) {
        Stat stat = Stat.create(id, Stat.TYPE_FLAT, 0, value, 0);
        stats.put(id, stat);
        return this;
    }
    
    public PassiveSkillDefinition setLevel(int level) {
        this.level = level;
        return this;
    }
    
    public PassiveSkillDefinition addDecrease(String id, float value) {
        Stat stat = Stat.create(id, Stat.TYPE_PERCENT, 0, value, 0);
        stats.put(id, stat);
        return this;
    }
    
}
