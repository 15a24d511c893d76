/*
 * Registers the active-skill definitions in the shared ObjectMap passed in from Database.load.
 * init must store that map first, because createData writes into it. Each createData call makes an
 * ActiveSkillData with a start price of 0, puts it under its id and returns it. Stats, cooldown,
 * duration and sprites are then chained onto that same stored object.
 */
package com.bradario.dungeon.db;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.db.data.ActiveSkillData;
import com.bradario.dungeon.test.model.EStats;

class ActiveSkillDatabase {
    private ObjectMap values;

    public ActiveSkillData createData(String id) {
        ActiveSkillData data = new ActiveSkillData();
        data.setId(id);
        data.StartPrice(0L);
        // ObjectMap.put overwrites, so a second entry with the same id replaces the first.
        values.put(data.getId(), data);
        return data;
    }

    public void init(ObjectMap values) {
        this.values = values;
        createData("as_mine")
                .Stat(EStats.DAMAGE, 100, 20,false)
                .Stat(EStats.MANA_CONSUME, 10, 2,false)
                .Cooldown(5)
                .UiSprite("mine_skill")
                .GameSprite("mine_game");
        createData("as_grenade")
                .Stat(EStats.DAMAGE, 150, 30,false)
                .Stat(EStats.MANA_CONSUME, 10, 2,false)
                .Cooldown(5)
                .AllSprite("grenade_skill");

        createData("as_drone")
                .Stat(EStats.DAMAGE, 50, 10,false)
                .Stat(EStats.MANA_CONSUME, 30, 2,false)
                .Cooldown(20)
                .Duration(5)
                .AllSprite("dron_skill");

        // The kryo grenade and the teleport define only a MANA_CONSUME stat and no DAMAGE stat.
        createData("as_kryo_grenade")
                .Stat(EStats.MANA_CONSUME, 10, 2,false)
                .Cooldown(10)
                .Duration(5)
                .AllSprite("kryogrenade_skill");
        createData("as_teleport")
                .Stat(EStats.MANA_CONSUME, 10, 2,false)
                .Cooldown(5)
                .AllSprite("teleport_skill");
    }


}
