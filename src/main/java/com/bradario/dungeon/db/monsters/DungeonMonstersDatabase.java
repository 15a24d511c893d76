/*
 * Registers the dungeon monster set into the shared map. The base init stores the map, each
 * createData call adds an entry under its id, and the chained calls set its stats, behavior and
 * attack options. The set holds three camera-zoom bosses, melee and ranged regular monsters, and a
 * _boss variant of each regular monster.
 */
package com.bradario.dungeon.db.monsters;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.dungeon.behaviors.UberMonsterLogic;
import com.bradario.dungeon.dungeon.behaviors.bosses.FlyRangeBossBehavior;
import com.bradario.dungeon.dungeon.behaviors.bosses.UberBossBehavior;
import com.bradario.dungeon.test.model.EStats;

public class DungeonMonstersDatabase extends MonsterDatabase {

    @Override
    public void init(ObjectMap values) {
        // Stores the map that createData writes into, so it must come before the first createData
        // call, or the put would hit a null map.
        super.init(values);

        // The three dungeon_boss entries are identical except for their ids. Their behavior is a
        // string literal that the compiler cannot check.
        createData("dungeon_boss_1")
                .Stat(EStats.HP, 6000f)
                .Stat(EStats.MOVE_SPEED, 5)
                .Stat(EStats.GOLD, 7f)
                .Stat(EStats.DAMAGE, 30f)
                .Stat(EStats.XP, 30f)
                .Behavior("DungeonBossBehavior")
                .NeedCameraZoom(true);

        createData("dungeon_boss_2")
                .Stat(EStats.HP, 6000f)
                .Stat(EStats.MOVE_SPEED, 5)
                .Stat(EStats.GOLD, 7f)
                .Stat(EStats.DAMAGE, 30f)
                .Stat(EStats.XP, 30f)
                .Behavior("DungeonBossBehavior")
                .NeedCameraZoom(true);

        createData("dungeon_boss_3")
                .Stat(EStats.HP, 6000f)
                .Stat(EStats.MOVE_SPEED, 5)
                .Stat(EStats.GOLD, 7f)
                .Stat(EStats.DAMAGE, 30f)
                .Stat(EStats.XP, 30f)
                .Behavior("DungeonBossBehavior")
                .NeedCameraZoom(true);

        // knight's range, 80 to 300, is the widest of the melee monsters here.
        createData("knight")
                .Stat(EStats.HP, 200f)
                .Stat(EStats.MOVE_SPEED, 5f)
                .Stat(EStats.GOLD, 7f)
                .Stat(EStats.DAMAGE, 6f)
                .Stat(EStats.XP, 1f)
                .Behavior(UberMonsterLogic.TAG).HasBlood(true)
                .AttackParts("aPart")
                .AttackRangeLimit(80, 300);

        // Unlike knight and snail, skeletal does not call HasBlood, so it keeps whatever default
        // MonsterData holds for that flag.
        createData("skeletal")
                .Stat(EStats.HP, 200f)
                .Stat(EStats.MOVE_SPEED, 7f)
                .Stat(EStats.GOLD, 7f)
                .Stat(EStats.DAMAGE, 5f)
                .Stat(EStats.XP, 1f)
                .Behavior(UberMonsterLogic.TAG)
                .AttackParts("aPart")
                .AttackRangeLimit(30, 100);

        createData("snail")
                .Stat(EStats.HP, 180f)
                .Stat(EStats.MOVE_SPEED, 6)
                .Stat(EStats.GOLD, 7f)
                .Stat(EStats.DAMAGE, 5f)
                .Stat(EStats.XP, 1f)
                .Behavior(UberMonsterLogic.TAG)
                .HasBlood(true)
                .AttackParts("aPart", "aPart1", "aPart2")
                .AttackRangeLimit(20, 200);

        // ghost attacks with its body part rather than an aPart name, the only entry in this file
        // to do so; its 0–75 range is also the narrowest here.
        createData("ghost")
                .Stat(EStats.HP, 200f)
                .Stat(EStats.MOVE_SPEED, 10)
                .Stat(EStats.GOLD, 7f)
                .Stat(EStats.DAMAGE, 5f)
                .Stat(EStats.XP, 1f)
                .Behavior(UberMonsterLogic.TAG)
                .AttackParts("body")
                .AttackRangeLimit(0, 75);

        // As with each ranged entry in these databases, the ranged monster sets BulletParams
        // alongside its behavior. It is also the only entry here with an attack animation scale
        // below 1, at 0.5.
        createData("skeletal_mage")
                .Stat(EStats.HP, 160f)
                .Stat(EStats.MOVE_SPEED, 5)
                .Stat(EStats.GOLD, 7f)
                .Stat(EStats.DAMAGE, 6f)
                .Stat(EStats.XP, 1f)
                .Behavior("RangeMonsterBehavior")
                .AttackParts("aPart1")
                .AttackRangeLimit(0, 500)
                .BulletParams("cast_ball", false, 1000)
                .AttackAnimationScale(0.5f);

        // Every _boss entry here has HP 3000, damage 15 and XP 15, while gold varies per boss,
        // from 7 for ghost_boss to 20 for skeletal_boss.
        createData("skeletal_boss")
                .Stat(EStats.HP, 3000f)
                .Stat(EStats.MOVE_SPEED, 8)
                .Stat(EStats.GOLD, 20f)
                .Stat(EStats.DAMAGE, 15f)
                .Stat(EStats.XP, 15f)
                .Behavior(UberBossBehavior.TAG)
                .AttackParts("aPart")
                .AttackRangeLimit(30, 150);

        createData("snail_boss")
                .Stat(EStats.HP, 3000f)
                .Stat(EStats.MOVE_SPEED, 15)
                .Stat(EStats.GOLD, 10f)
                .Stat(EStats.DAMAGE, 15f)
                .Stat(EStats.XP, 15f)
                .Behavior(UberBossBehavior.TAG).HasBlood(true)
                .AttackParts("aPart", "aPart1", "aPart2")
                .AttackRangeLimit(20, 300);

        createData("knight_boss")
                .Stat(EStats.HP, 3000f)
                .Stat(EStats.MOVE_SPEED, 6f)
                .Stat(EStats.GOLD, 9f)
                .Stat(EStats.DAMAGE, 15f)
                .Stat(EStats.XP, 15f)
                .Behavior(UberBossBehavior.TAG)
                .HasBlood(true)
                .AttackParts("aPart")
                .AttackRangeLimit(80, 300);

        // ghost_boss uses FlyRangeBossBehavior and sets no attack parts or range, only a
        // rage_bullet with isImage false at speed 1000.
        createData("ghost_boss")
                .Stat(EStats.HP, 3000f)
                .Stat(EStats.MOVE_SPEED, 20)
                .Stat(EStats.GOLD, 7f)
                .Stat(EStats.DAMAGE, 15f)
                .Stat(EStats.XP, 15f)
                .Behavior(FlyRangeBossBehavior.TAG)
                .BulletParams("rage_bullet", false, 1000);

        // Extends the mage's 0–500 range to 0–650 and uses its own cast_ball_boss projectile at
        // the same speed of 1000.
        createData("skeletal_mage_boss")
                .Stat(EStats.HP, 3000f)
                .Stat(EStats.MOVE_SPEED, 7)
                .Stat(EStats.GOLD, 11f)
                .Stat(EStats.DAMAGE, 15f)
                .Stat(EStats.XP, 15f)
                .Behavior("RangeBossBehavior")
                .AttackRangeLimit(0, 650)
                .BulletParams("cast_ball_boss", false, 1000);

    }
}
