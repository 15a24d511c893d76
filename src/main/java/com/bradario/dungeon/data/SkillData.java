/*
 * Defines the five active skills and writes them into the shared registry under their as_ ids.
 * Each skill gets stats from addStat, a cost, an optional delay, and icon and animation names;
 * setKey sets both names to one key.
 */
package com.bradario.dungeon.data;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.data.defs.SkillDefinition;
import com.bradario.dungeon.hero.StatNames;

class SkillData {
    private ObjectMap<String, Object> skills;
    
    /**
     * Needs load to have set skills first; the label is used as the registry key.
     */
    public SkillDefinition addSkill(String id) {
        SkillDefinition def = new SkillDefinition();
        def.setLabel(id);
        def.setTimeout(0);
        skills.put(def.getLabel(), def);
        return def;
    }
    
    public void load(ObjectMap<String, Object> map) {
        skills = map;
        
        SkillDefinition mine_skill = addSkill("as_mine");
        // Base value 100, with 20 passed as the point value; the stat is flat and is not a default
        // stat.
        mine_skill.addStat(StatNames.DAMAGE, 100, 20, false);
        mine_skill.addStat(StatNames.MANA_CONSUME, 10, 2, false);
        mine_skill.setCost(5);
        // Icon and animation are set one at a time here because their names differ; the other
        // skills use setKey for a shared name.
        mine_skill.setIconName("mine_skill");
        mine_skill.setAnimationName("mine_game");
        
        SkillDefinition grenade = addSkill("as_grenade");
        grenade.addStat(StatNames.DAMAGE, 150, 30, false);
        grenade.addStat(StatNames.MANA_CONSUME, 10, 2, false);
        grenade.setCost(5).setKey("grenade_skill");
        
        SkillDefinition drone = addSkill("as_drone");
        drone.addStat(StatNames.DAMAGE, 50, 10, false);
        drone.addStat(StatNames.MANA_CONSUME, 30, 2f, false);
        // The drone and the kryo grenade get a delay of 5, and the other skills keep the default
        // of 0.
        drone.setCost(20).setDelay(5).setKey("dron_skill");
        
        SkillDefinition freeze_skill = addSkill("as_kryo_grenade");
        freeze_skill.addStat(StatNames.MANA_CONSUME, 10, 2, false);
        freeze_skill.setCost(10).setDelay(5).setKey("kryogrenade_skill");
        
        SkillDefinition shield = addSkill("as_teleport");
        shield.addStat(StatNames.MANA_CONSUME, 10, 2, false);
        shield.setCost(5).setKey("teleport_skill");
    }
}
