/*
 * Configures the city level's enemies. setMonsterMap first hands the map to the base class, then
 * calls createMonster once per string key and fills each returned WeaponDefinition with HP, move
 * speed, gold, damage and XP stats, a behavior type name and, for some entries, ammo types, the
 * two setSize values, fire rate or gun settings. The entries come in three groups: three city
 * bosses on the CityBoss type, eight ordinary mobs, and five boss variants of the named mobs.
 * Every value is a literal, so tuning an enemy means editing its own block here.
 */
package com.bradario.dungeon.enemies;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.ai.enemy.MonsterAi;
import com.bradario.dungeon.ai.enemy.UberMonsterAI;
import com.bradario.dungeon.boss.behaviors.BossRangeFlyBehavior;
import com.bradario.dungeon.boss.behaviors.UberBossBehavior;
import com.bradario.dungeon.enemy.boss.city.CityBoss;
import com.bradario.dungeon.data.defs.WeaponDefinition;
import com.bradario.dungeon.hero.StatNames;

public class CityEnemyDefinitions extends MonsterConfigBase {

    @Override
    public void setMonsterMap(ObjectMap<String, Object> map) {
        // The base implementation runs before any createMonster call below, so anything it sets up
        // from the map is already in place when the first definition is created.
        super.setMonsterMap(map);

        //Bosses:
        WeaponDefinition bose1 = createMonster("city_boss_1");
        bose1.addStat(StatNames.HP, 6000);
        // city_boss_1 moves at 11, almost double the 6 of city_boss_2 and city_boss_3; apart from
        // that the three blocks are identical.
        bose1.addStat(StatNames.MOVE_SPEED, 11);
        bose1.addStat(StatNames.GOLD, 10);
        bose1.addStat(StatNames.DAMAGE, 30);
        bose1.addStat(StatNames.XP, 30);
        // All three city bosses share the CityBoss type name and set reloads to true, and none of
        // them sets ammo types, size or fire rate here.
        bose1.setType(CityBoss.NAME);
        bose1.setReloads(true);

        WeaponDefinition bose2 = createMonster("city_boss_2");
        bose2.addStat(StatNames.HP, 6000);
        bose2.addStat(StatNames.MOVE_SPEED, 6);
        bose2.addStat(StatNames.GOLD, 10);
        bose2.addStat(StatNames.DAMAGE, 30);
        bose2.addStat(StatNames.XP, 30);
        bose2.setType(CityBoss.NAME);
        bose2.setReloads(true);

        WeaponDefinition bose3 = createMonster("city_boss_3");
        bose3.addStat(StatNames.HP, 6000);
        bose3.addStat(StatNames.MOVE_SPEED, 6);
        bose3.addStat(StatNames.GOLD, 10);
        bose3.addStat(StatNames.DAMAGE, 30);
        bose3.addStat(StatNames.XP, 30);
        bose3.setType(CityBoss.NAME);
        bose3.setReloads(true);

        // Mobs

        WeaponDefinition homingRocket1 = createMonster("homing_rocket_1");
        homingRocket1.addStat(StatNames.HP, 100);
        homingRocket1.addStat(StatNames.MOVE_SPEED, 6);
        homingRocket1.addStat(StatNames.GOLD, 7);
        homingRocket1.addStat(StatNames.DAMAGE, 30);
        homingRocket1.addStat(StatNames.XP, 1);
        homingRocket1.setType(MonsterAi.LOGIC_NAME);

        WeaponDefinition homingRocket2 = createMonster("homing_rocket_2");
        homingRocket2.addStat(StatNames.HP, 100);
        homingRocket2.addStat(StatNames.MOVE_SPEED, 6);
        homingRocket2.addStat(StatNames.GOLD, 7);
        homingRocket2.addStat(StatNames.DAMAGE, 30);
        homingRocket2.addStat(StatNames.XP, 1);
        homingRocket2.setType(MonsterAi.LOGIC_NAME);

        WeaponDefinition homingRocket3 = createMonster("homing_rocket_3");
        homingRocket3.addStat(StatNames.HP, 100);
        homingRocket3.addStat(StatNames.MOVE_SPEED, 6);
        homingRocket3.addStat(StatNames.GOLD, 7);
        homingRocket3.addStat(StatNames.DAMAGE, 30);
        homingRocket3.addStat(StatNames.XP, 1);
        homingRocket3.setType(MonsterAi.LOGIC_NAME);

        // burger, cigarette, maddog and gopnik all use UberMonsterAI.LOGIC_NAME2, automatic mode,
        // the single "aPart" ammo type and fire rate 2. They differ in HP (240, 160, 160, 200), in
        // move speed (6, 9, 10, 7) and in their setSize values.
        WeaponDefinition burger = createMonster("burger");
        burger.addStat(StatNames.HP, 240);
        burger.addStat(StatNames.MOVE_SPEED, 6);
        burger.addStat(StatNames.GOLD, 7);
        burger.addStat(StatNames.DAMAGE, 5);
        burger.addStat(StatNames.XP, 1);
        burger.setType(UberMonsterAI.LOGIC_NAME2);
        burger.setAutomatic(true);
        burger.setAmmoTypes("aPart");
        burger.setSize(30, 100);
        burger.setFireRate(2);

        WeaponDefinition cigarette = createMonster("cigarette");
        cigarette.addStat(StatNames.HP, 160);
        cigarette.addStat(StatNames.MOVE_SPEED, 9);
        cigarette.addStat(StatNames.GOLD, 7);
        cigarette.addStat(StatNames.DAMAGE, 5);
        cigarette.addStat(StatNames.XP, 1);
        cigarette.setType(UberMonsterAI.LOGIC_NAME2);
        cigarette.setAutomatic(true);
        cigarette.setAmmoTypes("aPart");
        cigarette.setSize(30, 80);
        cigarette.setFireRate(2);

        WeaponDefinition maddog = createMonster("maddog");
        maddog.addStat(StatNames.HP, 160);
        maddog.addStat(StatNames.MOVE_SPEED, 10);
        maddog.addStat(StatNames.GOLD, 7);
        maddog.addStat(StatNames.DAMAGE, 5);
        maddog.addStat(StatNames.XP, 1);
        maddog.setType(UberMonsterAI.LOGIC_NAME2);
        maddog.setAutomatic(true);
        maddog.setAmmoTypes("aPart");
        maddog.setSize(100, 150);
        maddog.setFireRate(2);

        WeaponDefinition gopnik = createMonster("gopnik");
        gopnik.addStat(StatNames.HP, 200);
        gopnik.addStat(StatNames.MOVE_SPEED, 7);
        gopnik.addStat(StatNames.GOLD, 7);
        gopnik.addStat(StatNames.DAMAGE, 5);
        gopnik.addStat(StatNames.XP, 1);
        gopnik.setType(UberMonsterAI.LOGIC_NAME2);
        gopnik.setAutomatic(true);
        gopnik.setAmmoTypes("aPart");
        gopnik.setSize(50, 140);
        gopnik.setFireRate(2);

        WeaponDefinition robotsop = createMonster("robotsop");
        robotsop.addStat(StatNames.HP, 160);
        robotsop.addStat(StatNames.MOVE_SPEED, 5);
        robotsop.addStat(StatNames.GOLD, 7);
        robotsop.addStat(StatNames.DAMAGE, 6);
        robotsop.addStat(StatNames.XP, 1);
        // This behavior type is a string literal rather than a class constant like the types
        // above, so a rename of that behavior's name would not reach this line.
        robotsop.setType("RangeMonsterBehavior");
        robotsop.setAutomatic(true);
        robotsop.setSize(0, 500);
        // robotsop is configured through setGunStats with "bullet" instead of setAmmoTypes, and it
        // sets no fire rate. robotsop_boss below repeats these same settings and differs only in
        // its stats.
        robotsop.setGunStats("bullet", true, 1500);

        // Bosses
        WeaponDefinition maddogB = createMonster("maddog_boss");
        maddogB.addStat(StatNames.HP, 3000);
        maddogB.addStat(StatNames.MOVE_SPEED, 20);
        maddogB.addStat(StatNames.GOLD, 10);
        maddogB.addStat(StatNames.DAMAGE, 15);
        maddogB.addStat(StatNames.XP, 15);
        maddogB.setType(UberBossBehavior.behaviorName);
        maddogB.setAutomatic(true);
        maddogB.setAmmoTypes("aPart");
        maddogB.setSize(30, 200);
        maddogB.setFireRate(2);

        WeaponDefinition burgerB = createMonster("burger_boss");
        burgerB.addStat(StatNames.HP, 3000);
        burgerB.addStat(StatNames.MOVE_SPEED, 12);
        burgerB.addStat(StatNames.GOLD, 10);
        burgerB.addStat(StatNames.DAMAGE, 15);
        burgerB.addStat(StatNames.XP, 15);
        burgerB.setType(UberBossBehavior.behaviorName);
        burgerB.setAutomatic(true);
        // burger_boss is the only city entry given three ammo type names; every other entry that
        // sets ammo types gives only "aPart".
        burgerB.setAmmoTypes("aPart", "aPart1", "aPart2");
        burgerB.setSize(20, 250);
        burgerB.setFireRate(2);

        WeaponDefinition gopnikB = createMonster("gopnik_boss");
        gopnikB.addStat(StatNames.HP, 3000);
        gopnikB.addStat(StatNames.MOVE_SPEED, 14);
        gopnikB.addStat(StatNames.GOLD, 10);
        gopnikB.addStat(StatNames.DAMAGE, 15);
        gopnikB.addStat(StatNames.XP, 15);
        gopnikB.setType(UberBossBehavior.behaviorName);
        gopnikB.setAutomatic(true);
        gopnikB.setAmmoTypes("aPart");
        gopnikB.setSize(80, 200);
        gopnikB.setFireRate(2);

        WeaponDefinition cigaretteB = createMonster("cigarette_boss");
        cigaretteB.addStat(StatNames.HP, 3000);
        cigaretteB.addStat(StatNames.MOVE_SPEED, 16);
        cigaretteB.addStat(StatNames.GOLD, 10);
        cigaretteB.addStat(StatNames.DAMAGE, 15);
        cigaretteB.addStat(StatNames.XP, 15);
        // cigarette_boss does not copy its mob's setup. It switches to BossRangeFlyBehavior with a
        // "fire_ball" gun and sets neither ammo types nor size, whereas the cigarette mob uses
        // UberMonsterAI with "aPart".
        cigaretteB.setType(BossRangeFlyBehavior.behaviorName);
        cigaretteB.setGunStats("fire_ball", false, 1000);
        cigaretteB.setAutomatic(true);

        WeaponDefinition robotsopB = createMonster("robotsop_boss");
        robotsopB.addStat(StatNames.HP, 3000);
        robotsopB.addStat(StatNames.MOVE_SPEED, 10);
        robotsopB.addStat(StatNames.GOLD, 10);
        robotsopB.addStat(StatNames.DAMAGE, 15);
        robotsopB.addStat(StatNames.XP, 15);
        // The type is again a string literal, so it must match the behavior's name by hand.
        robotsopB.setType("RangeBossBehavior");
        robotsopB.setAutomatic(true);
        robotsopB.setSize(0, 500);
        robotsopB.setGunStats("bullet", true, 1500);

    }


}
