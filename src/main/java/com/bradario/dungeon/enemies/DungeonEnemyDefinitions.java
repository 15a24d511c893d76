/*
 * Configures the dungeon level's enemies in the same pattern as the other level definitions. After
 * handing the map to the base class, setMonsterMap calls createMonster for three dungeon bosses,
 * five mobs and five boss variants, each by string key, and sets their stats, behavior type and
 * attack settings. The three dungeon bosses share a "DungeonBossBehavior" type given as a literal
 * string. The four melee-style mobs use UberMonsterAI.LOGIC_NAME2, while skeletal_mage and the two
 * boss variants skeletal_mage_boss and ghost_boss are set up through setGunStats.
 */
package com.bradario.dungeon.enemies;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.ai.enemy.UberMonsterAI;
import com.bradario.dungeon.boss.behaviors.BossRangeFlyBehavior;
import com.bradario.dungeon.boss.behaviors.UberBossBehavior;
import com.bradario.dungeon.data.defs.WeaponDefinition;
import com.bradario.dungeon.hero.StatNames;

public class DungeonEnemyDefinitions extends MonsterConfigBase {
    @Override
    public void setMonsterMap(ObjectMap<String, Object> map) {
        // The base class receives the map before the first createMonster call below.
        super.setMonsterMap(map);
        // The dungeon bosses match the city bosses at 6000 HP, 30 damage and 30 XP, but give 7
        // gold instead of 10 and all move at 5. The three blocks are otherwise identical.
        WeaponDefinition dungeon_boss_1 = createMonster("dungeon_boss_1");
        dungeon_boss_1.addStat(StatNames.HP, 6000);
        dungeon_boss_1.addStat(StatNames.MOVE_SPEED, 5);
        dungeon_boss_1.addStat(StatNames.GOLD, 7);
        dungeon_boss_1.addStat(StatNames.DAMAGE, 30);
        dungeon_boss_1.addStat(StatNames.XP, 30);
        // This is a string literal, not a class constant, so it stays unchanged if the behavior's
        // name is changed elsewhere.
        dungeon_boss_1.setType("DungeonBossBehavior");
        dungeon_boss_1.setReloads(true);

        WeaponDefinition dungeon_boss_2 = createMonster("dungeon_boss_2");
        dungeon_boss_2.addStat(StatNames.HP, 6000);
        dungeon_boss_2.addStat(StatNames.MOVE_SPEED, 5);
        dungeon_boss_2.addStat(StatNames.GOLD, 7);
        dungeon_boss_2.addStat(StatNames.DAMAGE, 30);
        dungeon_boss_2.addStat(StatNames.XP, 30);
        dungeon_boss_2.setType("DungeonBossBehavior");
        dungeon_boss_2.setReloads(true);

        WeaponDefinition dungeon_boss_3 = createMonster("dungeon_boss_3");
        dungeon_boss_3.addStat(StatNames.HP, 6000);
        dungeon_boss_3.addStat(StatNames.MOVE_SPEED, 5);
        dungeon_boss_3.addStat(StatNames.GOLD, 7);
        dungeon_boss_3.addStat(StatNames.DAMAGE, 30);
        dungeon_boss_3.addStat(StatNames.XP, 30);
        dungeon_boss_3.setType("DungeonBossBehavior");
        dungeon_boss_3.setReloads(true);

        // Mobs

        WeaponDefinition knight = createMonster("knight");
        knight.addStat(StatNames.HP, 200);
        knight.addStat(StatNames.MOVE_SPEED, 5);
        knight.addStat(StatNames.GOLD, 7);
        knight.addStat(StatNames.DAMAGE, 6);
        knight.addStat(StatNames.XP, 1);
        // knight, skeletal, snail and ghost share UberMonsterAI.LOGIC_NAME2. Their HP ranges from
        // 180 (snail) to 200, their move speed from 5 (knight) to 10 (ghost), and only knight
        // deals 6 damage where the others deal 5.
        knight.setType(UberMonsterAI.LOGIC_NAME2);
        knight.setAutomatic(true);
        knight.setAmmoTypes("aPart");
        knight.setSize(80, 300);

        WeaponDefinition skeletal = createMonster("skeletal");
        skeletal.addStat(StatNames.HP, 200);
        skeletal.addStat(StatNames.MOVE_SPEED, 7);
        skeletal.addStat(StatNames.GOLD, 7);
        skeletal.addStat(StatNames.DAMAGE, 5);
        skeletal.addStat(StatNames.XP, 1);
        skeletal.setType(UberMonsterAI.LOGIC_NAME2);
        skeletal.setAmmoTypes("aPart");
        skeletal.setSize(30, 100);

        WeaponDefinition snail = createMonster("snail");
        snail.addStat(StatNames.HP, 180);
        snail.addStat(StatNames.MOVE_SPEED, 6);
        snail.addStat(StatNames.GOLD, 7);
        snail.addStat(StatNames.DAMAGE, 5);
        snail.addStat(StatNames.XP, 1);
        snail.setType(UberMonsterAI.LOGIC_NAME2);
        snail.setAutomatic(true);
        // snail is the only dungeon mob given three ammo type names; compare its boss variant
        // below, which uses the same three.
        snail.setAmmoTypes("aPart", "aPart1", "aPart2");
        snail.setSize(20, 200);

        WeaponDefinition ghost = createMonster("ghost");
        ghost.addStat(StatNames.HP, 200);
        ghost.addStat(StatNames.MOVE_SPEED, 10);
        ghost.addStat(StatNames.GOLD, 7);
        ghost.addStat(StatNames.DAMAGE, 5);
        ghost.addStat(StatNames.XP, 1);
        ghost.setType(UberMonsterAI.LOGIC_NAME2);
        // ghost uses "body" as its ammo type where the other UberMonsterAI mobs use "aPart", and
        // it has the smallest setSize pair among the mobs, (0, 75).
        ghost.setAmmoTypes("body");
        ghost.setSize(0, 75);

        WeaponDefinition skeletalMage = createMonster("skeletal_mage");
        skeletalMage.addStat(StatNames.HP, 160);
        skeletalMage.addStat(StatNames.MOVE_SPEED, 5);
        skeletalMage.addStat(StatNames.GOLD, 7);
        skeletalMage.addStat(StatNames.DAMAGE, 6);
        skeletalMage.addStat(StatNames.XP, 1);
        skeletalMage.setType("RangeMonsterBehavior");
        skeletalMage.setAmmoTypes("aPart1");
        skeletalMage.setSize(0, 500);
        skeletalMage.setGunStats("cast_ball", false, 1000);
        // skeletal_mage fires at rate 0.5, a quarter of the city mobs' rate of 2. It is also the
        // only entry in this file that combines setGunStats with an ammo type, "aPart1".
        skeletalMage.setFireRate(0.5f);

        // Bosses
        WeaponDefinition skeletalB = createMonster("skeletal_boss");
        skeletalB.addStat(StatNames.HP, 3000);
        skeletalB.addStat(StatNames.MOVE_SPEED, 8);
        skeletalB.addStat(StatNames.GOLD, 20);
        skeletalB.addStat(StatNames.DAMAGE, 15);
        skeletalB.addStat(StatNames.XP, 15);
        skeletalB.setType(UberBossBehavior.behaviorName);
        skeletalB.setAmmoTypes("aPart");
        skeletalB.setSize(30, 150);

        WeaponDefinition snailB = createMonster("snail_boss");
        snailB.addStat(StatNames.HP, 3000);
        snailB.addStat(StatNames.MOVE_SPEED, 15);
        snailB.addStat(StatNames.GOLD, 10);
        snailB.addStat(StatNames.DAMAGE, 15);
        snailB.addStat(StatNames.XP, 15);
        snailB.setType(UberBossBehavior.behaviorName);
        snailB.setAutomatic(true);
        snailB.setAmmoTypes("aPart", "aPart1", "aPart2");
        snailB.setSize(20, 300);

        WeaponDefinition knightB = createMonster("knight_boss");
        knightB.addStat(StatNames.HP, 3000);
        knightB.addStat(StatNames.MOVE_SPEED, 6);
        knightB.addStat(StatNames.GOLD, 9);
        knightB.addStat(StatNames.DAMAGE, 15);
        knightB.addStat(StatNames.XP, 15);
        knightB.setType(UberBossBehavior.behaviorName);
        knightB.setAutomatic(true);
        knightB.setAmmoTypes("aPart");
        knightB.setSize(80, 300);

        WeaponDefinition ghostB = createMonster("ghost_boss");
        ghostB.addStat(StatNames.HP, 3000);
        ghostB.addStat(StatNames.MOVE_SPEED, 20);
        ghostB.addStat(StatNames.GOLD, 7);
        ghostB.addStat(StatNames.DAMAGE, 15);
        ghostB.addStat(StatNames.XP, 15);
        // ghost_boss drops its mob's UberMonsterAI setup and "body" ammo in favor of
        // BossRangeFlyBehavior with a "rage_bullet" gun, and it sets no size.
        ghostB.setType(BossRangeFlyBehavior.behaviorName);
        ghostB.setGunStats("rage_bullet", false, 1000);

        WeaponDefinition skeletalMageB = createMonster("skeletal_mage_boss");
        skeletalMageB.addStat(StatNames.HP, 3000);
        skeletalMageB.addStat(StatNames.MOVE_SPEED, 7);
        skeletalMageB.addStat(StatNames.GOLD, 11);
        skeletalMageB.addStat(StatNames.DAMAGE, 15);
        skeletalMageB.addStat(StatNames.XP, 15);
        skeletalMageB.setType("RangeBossBehavior");
        // The mage boss keeps the mob's 0 as the first setSize value but raises the second from
        // 500 to 650, and it switches its gun to "cast_ball_boss".
        skeletalMageB.setSize(0, 650);
        skeletalMageB.setGunStats("cast_ball_boss", false, 1000);

    }


}
