/*
 * Registers passive-skill definitions in the shared ObjectMap given by Database.load. init stores
 * the map before the first createData call. Each createData call puts a new PassiveSkillData under
 * its id and returns it, so the stat, level cap and sprite can be chained onto it. Damage, HP, MP
 * and defense use CommonStat, while XP, gold, crit damage, headshot damage and cooldown use
 * PercentStat.
 */
package com.bradario.dungeon.db;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.db.data.PassiveSkillData;
import com.bradario.dungeon.test.model.EStats;

class PassiveSkillDatabase {
    /**
     * Set only by init; createData throws NullPointerException if it is called before init.
     */
    ObjectMap values;

    public PassiveSkillData createData(String id) {
        PassiveSkillData data = new PassiveSkillData();
        data.setId(id);
        values.put(data.getId(), data);
        return data;
    }

    public void init(ObjectMap values) {
        this.values = values;
        createData("ps_damage")
                .CommonStat(EStats.DAMAGE, 2)
                .MaxLevel(250)
                .Sprite("w_slingshot");
        createData("ps_hp")
                .CommonStat(EStats.HP, 20)
                .MaxLevel(500)
                .Sprite("max_health");
        createData("ps_mp")
                .CommonStat(EStats.MP, 10)
                .MaxLevel(500)
                .Sprite("max_mana");
        createData("ps_defense")
                .CommonStat(EStats.DEFENSE, 5)
                .MaxLevel(100)
                .Sprite("defense");
        createData("ps_xp")
                .PercentStat(EStats.XP, 1)
                .MaxLevel(50)
                .Sprite("add_exp");
        createData("ps_gold")
                .PercentStat(EStats.GOLD, 1)
                .MaxLevel(50)
                .Sprite("add_gold");
        createData("ps_critical_dmg")
                .PercentStat(EStats.CRIT_DAMAGE, 1)
                .MaxLevel(25)
                .Sprite("critical_strike");
        createData("ps_headshot_dmg")
                .PercentStat(EStats.HEADSHOT_DAMAGE, 1)
                .MaxLevel(25)
                .Sprite("headshot");
        // This is the only entry with a negative amount, -1 through PercentStat, and it has the
        // lowest level cap, 10.
        createData("ps_cooldown")
                .PercentStat(EStats.COOLDOWN, -1)
                .MaxLevel(10)
                .Sprite("cooldown");
    }
}
