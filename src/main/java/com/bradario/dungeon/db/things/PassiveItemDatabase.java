/*
 * Overrides createData so every item a subclass makes gets one shared template: the ps_hp and
 * ps_defense skills plus a fixed set of common and percent stat rolls.
 */
package com.bradario.dungeon.db.things;

import com.bradario.dungeon.db.data.ThingData;
import com.bradario.dungeon.test.model.EStats;

public class PassiveItemDatabase extends ItemDatabase {
    /**
     * The subclass helpers call createData, so dispatch reaches this override; MaterialDatabase
     * and WeaponDatabase extend ItemDatabase directly and skip it.
     */
    @Override
    protected ThingData createData(String key) {
        // HP, MP and DAMAGE each appear twice, once through GenStatCommon and once through
        // GenStatPercent.
        return super.createData(key)
                .GenSkill("ps_hp", 50, 1, 5)
                .GenSkill("ps_defense", 50, 1, 5)

                .GenStatCommon(0, EStats.HP, 100, 110, 10)
                .GenStatCommon(0, EStats.MP, 20, 25, 5)
                .GenStatCommon(0, EStats.DAMAGE, 5, 7, 1)
                .GenStatCommon(0, EStats.DEFENSE, 30, 35, 5)

                .GenStatCommon(1, EStats.MOVE_SPEED, 1, 2, 0)
                .GenStatCommon(1, EStats.JUMP, 1, 2, 0)
                .GenStatPercent(1, EStats.COOLDOWN, -5, -1, 0)
                .GenStatPercent(1, EStats.XP, 1, 3, 0)
                .GenStatPercent(1, EStats.GOLD, 1, 3, 0)
                .GenStatPercent(1, EStats.CRIT_DAMAGE, 1, 10, 0)
                .GenStatPercent(1, EStats.CRIT_CHANCE, 1, 10, 0)


                .GenStatPercent(1, EStats.HP, 1, 5, 0)
                .GenStatPercent(1, EStats.MP, 2, 3, 0)
                .GenStatPercent(1, EStats.DAMAGE, 1, 2, 0)
                .GenStatPercent(1, EStats.DODGE, 1, 3, 0)
                ;
    }
}
