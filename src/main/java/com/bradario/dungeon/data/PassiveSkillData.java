/*
 * Defines the nine passive skills and writes them into the shared registry under their ps_ ids,
 * the same ids HeroData lists in passiveNames. Each definition gets one stat, then a level value
 * and a type string; addIncrease makes a flat stat and addDecrease a percent stat. load has to run
 * before addSkill, which writes into the map that load keeps.
 */
package com.bradario.dungeon.data;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.data.defs.PassiveSkillDefinition;
import com.bradario.dungeon.hero.StatNames;

class PassiveSkillData {
    ObjectMap<String, Object> skills;
    
    /**
     * The id becomes the label, and the label is then the registry key, so the entry is found
     * under exactly the id passed in.
     */
    public PassiveSkillDefinition addSkill(String id) {
        PassiveSkillDefinition def = new PassiveSkillDefinition();
        def.setLabel(id);
        skills.put(def.getLabel(), def);
        return def;
    }
    
    public void load(ObjectMap<String, Object> map) {
        skills = map;
        PassiveSkillDefinition damage = addSkill("ps_damage");
        // Chaining works because each setter returns the same definition; for example, ps_damage
        // gets a flat DAMAGE stat of 2, level 250 and type w_slingshot.
        damage.addIncrease(StatNames.DAMAGE, 2).setLevel(250).setType("w_slingshot");
    
        PassiveSkillDefinition HP = addSkill("ps_hp");
        HP.addIncrease(StatNames.HP, 20).setLevel(500).setType("max_health");
    
        PassiveSkillDefinition MP = addSkill("ps_mp");
        MP.addIncrease(StatNames.MP, 10).setLevel(500).setType("max_mana");
    
        PassiveSkillDefinition defense = addSkill("ps_defense");
        defense.addIncrease(StatNames.DEFENSE, 5).setLevel(100).setType("defense");
    
        PassiveSkillDefinition exp = addSkill("ps_xp");
        exp.addDecrease(StatNames.XP, 1).setLevel(50).setType("add_exp");
    
        PassiveSkillDefinition gold = addSkill("ps_gold");
        gold.addDecrease(StatNames.GOLD, 1).setLevel(50).setType("add_gold");
        
        PassiveSkillDefinition crit_damage = addSkill("ps_critical_dmg");
        crit_damage.addDecrease(StatNames.CRIT_DAMAGE, 1).setLevel(25).setType("critical_strike");
    
        PassiveSkillDefinition head = addSkill("ps_headshot_dmg");
        head.addDecrease(StatNames.HEADSHOT_DAMAGE, 1).setLevel(25).setType("headshot");
    
        PassiveSkillDefinition cooldown = addSkill("ps_cooldown");
        cooldown.addDecrease(StatNames.COOLDOWN, -1).setLevel(10).setType("cooldown");
    
    }
}
