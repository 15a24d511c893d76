/*
 * Fluent holder for one active skill: icon and animation names, cost, delay, and stats keyed by
 * id; each setter returns this for chaining.
 */
package com.bradario.dungeon.data.defs;

import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.progress.LabelHolder;
import com.bradario.dungeon.progress.Stat;

public class SkillDefinition extends LabelHolder {
    
    public String iconName;
    public String animationName;
    public float cost;
    public float delay = 0f;
    public OrderedMap<String, Stat> stats = new OrderedMap<>();
    
    /**
     * Shortcut that uses one key for both the icon and the animation.
     */
    public SkillDefinition setKey(String key) {
        setIconName(key);
        setAnimationName(key);
        return this;
    }

    public SkillDefinition setCost(float cost){
        this.cost = cost;
        return this;
    }
    
    public SkillDefinition setDelay(float delay) {
        this.delay = delay;
        return this;
    }
    
    public SkillDefinition setIconName(String iconName) {
        this.iconName = iconName;
        return this;
    }
    
    public SkillDefinition setAnimationName(String animationName) {
        this.animationName = animationName;
        return this;
    }
    
    public SkillDefinition setTimeout(long timeout) {
        return this;
    }
    
    /**
     * Stores a flat hidden stat built from the base value and pointValue; adding the same id again
     * replaces it.
     */
    public SkillDefinition addStat(String id, float value, float pointValue, boolean isDefaultStat) {
        Stat stat = Stat.createHidden(id, Stat.TYPE_FLAT, value, pointValue, 0, isDefaultStat);
        stats.put(id, stat);
        return this;
    }
}
