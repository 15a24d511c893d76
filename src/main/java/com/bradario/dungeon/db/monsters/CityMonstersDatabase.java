/*
 * Registers the city monster set into the shared map passed to init. The base init stores the map,
 * then each createData call adds an entry under its id, and the chained calls set that entry's
 * stats, behavior and attack options. The entries form three groups: three heavy bosses with
 * camera zoom, regular monsters, and a _boss variant for most regular monsters. If two entries
 * shared an id, ObjectMap.put would keep the later one.
 */
package com.bradario.dungeon.db.monsters;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.dungeon.behaviors.SimpleMonsterLogic;
import com.bradario.dungeon.dungeon.behaviors.UberMonsterLogic;
import com.bradario.dungeon.dungeon.behaviors.bosses.FlyRangeBossBehavior;
import com.bradario.dungeon.dungeon.behaviors.bosses.UberBossBehavior;
import com.bradario.dungeon.dungeon.behaviors.bosses.city.CityBossBehavior;
import com.bradario.dungeon.test.model.EStats;

public class CityMonstersDatabase extends MonsterDatabase {
    @Override
    public void init(ObjectMap values) {
        // Must run before any createData call, because it stores the map that createData writes
        // into; without it the first put would hit a null field.
        super.init(values);

        // The three city_boss entries share HP 6000, damage 30 and XP 30 and differ only in move
        // speed, 11 for the first and 6 for the other two. They are the only entries in this file
        // that request camera zoom.
        createData("city_boss_1")
                .Stat(EStats.HP, 6000f)
                .Stat(EStats.MOVE_SPEED, 11)
                .Stat(EStats.GOLD, 10f)
                .Stat(EStats.DAMAGE, 30f)
                .Stat(EStats.XP, 30f)
                .Behavior(CityBossBehavior.TAG).NeedCameraZoom(true);

        createData("city_boss_2")
                .Stat(EStats.HP, 6000f)
                .Stat(EStats.MOVE_SPEED, 6)
                .Stat(EStats.GOLD, 10f)
                .Stat(EStats.DAMAGE, 30f)
                .Stat(EStats.XP, 30f)
                .Behavior(CityBossBehavior.TAG).NeedCameraZoom(true);

        createData("city_boss_3")
                .Stat(EStats.HP, 6000f)
                .Stat(EStats.MOVE_SPEED, 6)
                .Stat(EStats.GOLD, 10f)
                .Stat(EStats.DAMAGE, 30f)
                .Stat(EStats.XP, 30f)
                .Behavior(CityBossBehavior.TAG).NeedCameraZoom(true);

        // The homing_rocket entries are identical apart from their ids: SimpleMonsterLogic, 100 HP
        // and 30 damage, against the 5 or 6 damage of the melee monsters below. A change to one
        // rocket has to be repeated in each block.
        createData("homing_rocket_1")
                .Stat(EStats.HP, 100f)
                .Stat(EStats.MOVE_SPEED, 6)
                .Stat(EStats.GOLD, 7f)
                .Stat(EStats.DAMAGE, 30f)
                .Stat(EStats.XP, 1f)
                .Behavior(SimpleMonsterLogic.TAG);

        createData("homing_rocket_2")
                .Stat(EStats.HP, 100f)
                .Stat(EStats.MOVE_SPEED, 6)
                .Stat(EStats.GOLD, 7f)
                .Stat(EStats.DAMAGE, 30f)
                .Stat(EStats.XP, 1f)
                .Behavior(SimpleMonsterLogic.TAG);

        createData("homing_rocket_3")
                .Stat(EStats.HP, 100f)
                .Stat(EStats.MOVE_SPEED, 6)
                .Stat(EStats.GOLD, 7f)
                .Stat(EStats.DAMAGE, 30f)
                .Stat(EStats.XP, 1f)
                .Behavior(SimpleMonsterLogic.TAG);

        // Melee monsters use UberMonsterLogic with named attack parts and a two-number attack
        // range whose first value is below the second in every entry here. burger pairs the
        // group's highest HP, 240, with its slowest speed, 6.
        createData("burger")
                .Stat(EStats.HP, 240f)
                .Stat(EStats.MOVE_SPEED, 6)
                .Stat(EStats.GOLD, 7f)
                .Stat(EStats.DAMAGE, 5f)
                .Stat(EStats.XP, 1f)
                .Behavior(UberMonsterLogic.TAG)
                .HasBlood(true)
                .AttackParts("aPart")
                .AttackRangeLimit(30, 100)
                .AttackAnimationScale(2);

        createData("cigarette")
                .Stat(EStats.HP, 160f)
                .Stat(EStats.MOVE_SPEED, 9)
                .Stat(EStats.GOLD, 7f)
                .Stat(EStats.DAMAGE, 5f)
                .Stat(EStats.XP, 1f)
                .Behavior(UberMonsterLogic.TAG)
                .HasBlood(true)
                .AttackParts("aPart")
                .AttackRangeLimit(30, 80)
                .AttackAnimationScale(2);

        // maddog's range starts at 100, farther out than the other regular melee monsters here,
        // whose first values run from 30 to 50.
        createData("maddog")
                .Stat(EStats.HP, 160f)
                .Stat(EStats.MOVE_SPEED, 10)
                .Stat(EStats.GOLD, 7f)
                .Stat(EStats.DAMAGE, 5f)
                .Stat(EStats.XP, 1f)
                .Behavior(UberMonsterLogic.TAG)
                .HasBlood(true)
                .AttackParts("aPart")
                .AttackRangeLimit(100, 150)
                .AttackAnimationScale(2);

        createData("gopnik")
                .Stat(EStats.HP, 200f)
                .Stat(EStats.MOVE_SPEED, 7)
                .Stat(EStats.GOLD, 7f)
                .Stat(EStats.DAMAGE, 5f)
                .Stat(EStats.XP, 1f)
                .Behavior(UberMonsterLogic.TAG)
                .HasBlood(true)
                .AttackParts("aPart")
                .AttackRangeLimit(50, 140)
                .AttackAnimationScale(2);

        // The behavior is named by a string literal rather than a TAG constant, so a misspelled or
        // renamed behavior is not caught at compile time. Each ranged entry also supplies
        // BulletParams; here it is the image-flagged bullet at speed 1500.
        createData("robotsop")
                .Stat(EStats.HP, 160f)
                .Stat(EStats.MOVE_SPEED, 5)
                .Stat(EStats.GOLD, 7f)
                .Stat(EStats.DAMAGE, 6f)
                .Stat(EStats.XP, 1f)
                .Behavior("RangeMonsterBehavior")
                .HasBlood(true)
                .AttackRangeLimit(0, 500)
                .BulletParams("bullet", true, 1500);

        // The _boss entries raise the matching monster to HP 3000, damage 15 and XP 15. For
        // example, maddog_boss goes from speed 10 and range 100–150 to speed 20 and range 30–200.
        createData("maddog_boss")
                .Stat(EStats.HP, 3000f)
                .Stat(EStats.MOVE_SPEED, 20)
                .Stat(EStats.GOLD, 10f)
                .Stat(EStats.DAMAGE, 15f)
                .Stat(EStats.XP, 15f)
                .Behavior(UberBossBehavior.TAG).HasBlood(true)
                .AttackParts("aPart")
                .AttackRangeLimit(30, 200)
                .AttackAnimationScale(2);

        // burger_boss lists three attack parts where burger lists one.
        createData("burger_boss")
                .Stat(EStats.HP, 3000f)
                .Stat(EStats.MOVE_SPEED, 12)
                .Stat(EStats.GOLD, 10f)
                .Stat(EStats.DAMAGE, 15f)
                .Stat(EStats.XP, 15f)
                .Behavior(UberBossBehavior.TAG)
                .HasBlood(true)
                .AttackParts("aPart", "aPart1", "aPart2")
                .AttackRangeLimit(20, 250)
                .AttackAnimationScale(2);

        createData("gopnik_boss")
                .Stat(EStats.HP, 3000f)
                .Stat(EStats.MOVE_SPEED, 14)
                .Stat(EStats.GOLD, 10f)
                .Stat(EStats.DAMAGE, 15f)
                .Stat(EStats.XP, 15f)
                .Behavior(UberBossBehavior.TAG)
                .HasBlood(true)
                .AttackParts("aPart")
                .AttackRangeLimit(80, 200)
                .AttackAnimationScale(2);

        // cigarette_boss switches to FlyRangeBossBehavior, so it sets no attack parts or range,
        // only a fire_ball projectile with isImage false at speed 1000.
        createData("cigarette_boss")
                .Stat(EStats.HP, 3000f)
                .Stat(EStats.MOVE_SPEED, 16)
                .Stat(EStats.GOLD, 10f)
                .Stat(EStats.DAMAGE, 15f)
                .Stat(EStats.XP, 15f)
                .Behavior(FlyRangeBossBehavior.TAG)
                .BulletParams("fire_ball", false, 1000)
                .HasBlood(true);

        // Mirrors robotsop with boss stats and RangeBossBehavior, keeping the same bullet
        // parameters and the 0–500 range.
        createData("robotsop_boss")
                .Stat(EStats.HP, 3000f)
                .Stat(EStats.MOVE_SPEED, 10)
                .Stat(EStats.GOLD, 10f)
                .Stat(EStats.DAMAGE, 15f)
                .Stat(EStats.XP, 15f)
                .Behavior("RangeBossBehavior")
                .HasBlood(true)
                .AttackRangeLimit(0, 500)
                .BulletParams("bullet", true, 1500);

    }
}
