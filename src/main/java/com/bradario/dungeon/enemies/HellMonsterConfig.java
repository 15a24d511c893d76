/*
 * Registers the hell-area enemies into the shared map that setMonsterMap receives. The base class
 * stores that map. Each createMonster call then builds a WeaponDefinition, puts it in the map
 * under its id and returns it. The calls that follow set stats, behavior type, ammo types, size
 * and gun on that same object, which the map already holds. Nothing is registered at construction;
 * all entries appear only when setMonsterMap is called.
 */
package com.bradario.dungeon.enemies;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.ai.enemy.UberMonsterAI;
import com.bradario.dungeon.boss.behaviors.BossRangeFlyBehavior;
import com.bradario.dungeon.boss.behaviors.UberBossBehavior;
import com.bradario.dungeon.boss.hell.HellBossBehavior;
import com.bradario.dungeon.data.defs.WeaponDefinition;
import com.bradario.dungeon.hero.StatNames;

public class HellMonsterConfig extends MonsterConfigBase{

    /**
     * Filling the map is a side effect of this setter. Calling it again creates fresh objects that
     * replace the earlier ones under the same ids.
     */
    @Override
    public void setMonsterMap(ObjectMap<String, Object> monsterMap) {
        // Must run before any createMonster call, because createMonster writes into the stored
        // map, which is null until this line.
        super.setMonsterMap(monsterMap);
        WeaponDefinition param;

        //hell
        param = createMonster("hell_boss_1");
        param.addStat(StatNames.HP, 3000);
        param.addStat(StatNames.MOVE_SPEED, 11);
        param.addStat(StatNames.GOLD, 10);
        param.addStat(StatNames.DAMAGE, 15);
        param.addStat(StatNames.XP, 30);
        param.setType(HellBossBehavior.behaviorName);
        param.setAutomatic(true);
        // Only the three hell bosses in this file call setReloads.
        param.setReloads(true);
        param = createMonster("hell_boss_2");
        param.addStat(StatNames.HP, 3000);
        param.addStat(StatNames.MOVE_SPEED, 11);
        param.addStat(StatNames.GOLD, 10);
        param.addStat(StatNames.DAMAGE, 15);
        param.addStat(StatNames.XP, 30);
        param.setType(HellBossBehavior.behaviorName);
        param.setAutomatic(true);
        param.setReloads(true);
        param = createMonster("hell_boss_3");
        param.addStat(StatNames.HP, 3000);
        param.addStat(StatNames.MOVE_SPEED, 11);
        param.addStat(StatNames.GOLD, 10);
        param.addStat(StatNames.DAMAGE, 15);
        param.addStat(StatNames.XP, 30);
        param.setType(HellBossBehavior.behaviorName);
        param.setAutomatic(true);
        param.setReloads(true);
        //hell
        param = createMonster("doggi");
        param.addStat(StatNames.HP, 80);
        param.addStat(StatNames.MOVE_SPEED, 8);
        param.addStat(StatNames.GOLD, 7);
        param.addStat(StatNames.DAMAGE, 2.5f);
        param.addStat(StatNames.XP, 1);
        param.setType(UberMonsterAI.LOGIC_NAME2);
        param.setAutomatic(true);
        param.setAmmoTypes("aPart1", "aPart2", "head");
        param.setSize(10, 150);
        param = createMonster("bull");
        param.addStat(StatNames.HP, 100);
        param.addStat(StatNames.MOVE_SPEED, 7);
        param.addStat(StatNames.GOLD, 7);
        param.addStat(StatNames.DAMAGE, 2.5f);
        param.addStat(StatNames.XP, 1);
        param.setType(UberMonsterAI.LOGIC_NAME2);
        param.setAutomatic(true);
        param.setAmmoTypes("aPart1", "aPart2");
        param.setSize(10, 150);
        param = createMonster("golem");
        param.addStat(StatNames.HP, 120);
        param.addStat(StatNames.MOVE_SPEED, 6);
        param.addStat(StatNames.GOLD, 7);
        param.addStat(StatNames.DAMAGE, 2.5f);
        param.addStat(StatNames.XP, 1);
        // golem and fire skip setAutomatic, unlike doggi and bull, so they keep whatever value a
        // new WeaponDefinition starts with.
        param.setType(UberMonsterAI.LOGIC_NAME2);
        param.setAmmoTypes("aPart1");
        param.setSize(10, 150);
        param = createMonster("fire");
        param.addStat(StatNames.HP, 100);
        param.addStat(StatNames.MOVE_SPEED, 10);
        param.addStat(StatNames.GOLD, 7);
        param.addStat(StatNames.DAMAGE, 2.5f);
        param.addStat(StatNames.XP, 1);
        param.setType(UberMonsterAI.LOGIC_NAME2);
        param.setAmmoTypes("aPart0", "aPart1", "aPart2", "aPart3", "aPart4");
        param.setSize(10, 100);
        param = createMonster("imp");
        param.addStat(StatNames.HP, 80);
        param.addStat(StatNames.MOVE_SPEED, 5);
        param.addStat(StatNames.GOLD, 7);
        param.addStat(StatNames.DAMAGE, 3f);
        param.addStat(StatNames.XP, 1);
        // The type is a string literal rather than a behavior class constant, so the compiler will
        // not catch a renamed behavior here.
        param.setType("RangeMonsterBehavior");
        param.setAutomatic(true);
        param.setAmmoTypes("aPart1");
        // The ranged entries, imp and imp_boss, pass 0 as the first setSize argument. The
        // UberMonsterAI and UberBossBehavior entries pass 10.
        param.setSize(0, 500);
        // Every setGunStats call in this file passes false as the flag. The number is 1500 for imp
        // and imp_boss and 1000 for fire_boss.
        param.setGunStats("stone", false, 1500);
        param = createMonster("fire_boss");
        param.addStat(StatNames.HP, 1500);
        param.addStat(StatNames.MOVE_SPEED, 7);
        param.addStat(StatNames.GOLD, 7);
        param.addStat(StatNames.DAMAGE, 7.5f);
        param.addStat(StatNames.XP, 15);
        // fire_boss sets a gun but no ammo types, size or automatic flag, unlike the other bosses
        // in this file.
        param.setType(BossRangeFlyBehavior.behaviorName);
        param.setGunStats("fire_ball", false, 1000);
        param = createMonster("golem_boss");
        param.addStat(StatNames.HP, 1500);
        param.addStat(StatNames.MOVE_SPEED, 7);
        param.addStat(StatNames.GOLD, 9);
        param.addStat(StatNames.DAMAGE, 7.5f);
        param.addStat(StatNames.XP, 15);
        // golem_boss is the only UberBossBehavior entry here without setAutomatic, matching its
        // regular golem.
        param.setType(UberBossBehavior.behaviorName);
        param.setAmmoTypes("aPart1");
        param.setSize(10, 300);
        param = createMonster("bull_boss");
        param.addStat(StatNames.HP, 1500);
        param.addStat(StatNames.MOVE_SPEED, 7);
        param.addStat(StatNames.GOLD, 10);
        param.addStat(StatNames.DAMAGE, 7.5f);
        param.addStat(StatNames.XP, 15);
        param.setType(UberBossBehavior.behaviorName);
        param.setAutomatic(true);
        param.setAmmoTypes("aPart1", "aPart2");
        param.setSize(10, 250);
        param = createMonster("doggi_boss");
        param.addStat(StatNames.HP, 1500);
        param.addStat(StatNames.MOVE_SPEED, 7);
        param.addStat(StatNames.GOLD, 8);
        param.addStat(StatNames.DAMAGE, 7.5f);
        param.addStat(StatNames.XP, 15);
        param.setType(UberBossBehavior.behaviorName);
        param.setAutomatic(true);
        param.setAmmoTypes("aPart1", "aPart2", "head");
        param.setSize(10, 250);
        param = createMonster("imp_boss");
        param.addStat(StatNames.HP, 1000);
        param.addStat(StatNames.MOVE_SPEED, 5);
        param.addStat(StatNames.GOLD, 11);
        param.addStat(StatNames.DAMAGE, 6f);
        param.addStat(StatNames.XP, 15);
        param.setType("RangeBossBehavior");
        param.setAutomatic(true);
        param.setSize(0, 650);
        param.setGunStats("imp_boss_stone", false, 1500);
    }
}
