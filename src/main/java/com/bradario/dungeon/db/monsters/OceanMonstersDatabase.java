/*
 * Registers the ocean zone's monster definitions into the shared data map. init hands the map to
 * the base class first, then makes one createData call per key. Each entry is configured through a
 * chain of builder calls for stats, behavior tag, attack parts, attack range, bullet settings and
 * animation settings. The entries fall into three tiers by HP: three zone bosses at 6000 with
 * camera zoom, regular monsters at 160 to 200, and per-monster bosses at 3000.
 */
package com.bradario.dungeon.db.monsters;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.dungeon.behaviors.UberMonsterLogic;
import com.bradario.dungeon.dungeon.behaviors.bosses.FlyRangeBossBehavior;
import com.bradario.dungeon.dungeon.behaviors.bosses.UberBossBehavior;
import com.bradario.dungeon.dungeon.behaviors.bosses.ocean.OceanBossBehavior;
import com.bradario.dungeon.test.model.EStats;

public class OceanMonstersDatabase extends MonsterDatabase {

    @Override
    public void init(ObjectMap dataModelMap) {
        // Runs before any createData call, so whatever the base class prepares from dataModelMap
        // is in place before the ocean entries are added.
        super.init(dataModelMap);
        // The three ocean bosses differ only in their keys: 6000 HP, speed 6, gold 10, damage 30
        // and XP 30, all driven by OceanBossBehavior and flagged for camera zoom.
        createData("ocean_boss_1").Stat(EStats.HP, 6000f).Stat(EStats.MOVE_SPEED, 6f).Stat(EStats.GOLD, 10f).Stat(EStats.DAMAGE, 30f).Stat(EStats.XP, 30f)
                .Behavior(OceanBossBehavior.TAG)
                .NeedCameraZoom(true);
        createData("ocean_boss_2").Stat(EStats.HP, 6000f).Stat(EStats.MOVE_SPEED, 6f).Stat(EStats.GOLD, 10f).Stat(EStats.DAMAGE, 30f).Stat(EStats.XP, 30f)
                .Behavior(OceanBossBehavior.TAG)
                .NeedCameraZoom(true);
        createData("ocean_boss_3").Stat(EStats.HP, 6000f).Stat(EStats.MOVE_SPEED, 6f).Stat(EStats.GOLD, 10f).Stat(EStats.DAMAGE, 30f).Stat(EStats.XP, 30f)
                .Behavior(OceanBossBehavior.TAG)
                .NeedCameraZoom(true);

        /**
         * Обычные монстры
         */
        createData("horse").Stat(EStats.HP, 160f).Stat(EStats.MOVE_SPEED, 5f).Stat(EStats.GOLD, 7f).Stat(EStats.DAMAGE, 6f).Stat(EStats.XP, 1f)
                .Behavior("RangeMonsterBehavior")
                .AttackRangeLimit(0,500)
                .BulletParams("bullet_horse",false,1000)
                .AttackAnimationScale(0.5f);

        // The regular melee monsters share 200 HP, gold 7, damage 5 and XP 1, and differ only in
        // speed, attack parts and range pair. For example, sharky is mermaid with speed 10 instead
        // of 6, two attack parts instead of one, and an upper range of 170 instead of 150.
        createData("mermaid").Stat(EStats.HP, 200f).Stat(EStats.MOVE_SPEED, 6f).Stat(EStats.GOLD, 7f).Stat(EStats.DAMAGE, 5f).Stat(EStats.XP, 1f)
                .Behavior(UberMonsterLogic.TAG)
                .AttackParts("aPart")
                .AttackRangeLimit(10,150);
        createData("sharky").Stat(EStats.HP, 200f).Stat(EStats.MOVE_SPEED, 10f).Stat(EStats.GOLD, 7f).Stat(EStats.DAMAGE, 5f).Stat(EStats.XP, 1f)
                .Behavior(UberMonsterLogic.TAG)
                .AttackParts("aPart1","aPart2")
                .AttackRangeLimit(10,170);
        createData("shell").Stat(EStats.HP, 200f).Stat(EStats.MOVE_SPEED, 5f).Stat(EStats.GOLD, 7f).Stat(EStats.DAMAGE, 5f).Stat(EStats.XP, 1f)
                .Behavior(UberMonsterLogic.TAG)
                .AttackParts("aPart","aPart1")
                .AttackRangeLimit(10,150);
        createData("sponge").Stat(EStats.HP, 200f).Stat(EStats.MOVE_SPEED, 7f).Stat(EStats.GOLD, 7f).Stat(EStats.DAMAGE, 5f).Stat(EStats.XP, 1f)
                .Behavior(UberMonsterLogic.TAG)
                .AttackParts("aPart")
                .AttackRangeLimit(10,150);
        /**
         * Боссы
         */
        createData("horse_boss").Stat(EStats.HP, 3000f).Stat(EStats.MOVE_SPEED, 9f).Stat(EStats.GOLD, 10f).Stat(EStats.DAMAGE, 15f).Stat(EStats.XP, 15f)
                .Behavior(FlyRangeBossBehavior.TAG)
                .BulletParams("bullet_horse",false,1000);

        // Each per-monster boss keeps its monster's attack parts and range, except that
        // sharky_boss widens 170 to 180. HP rises from 200 to 3000, damage from 5 to 15, and speed
        // by 1 to 5 points (shell 5 to 10, sharky 10 to 11).
        createData("mermaid_boss").Stat(EStats.HP, 3000f).Stat(EStats.MOVE_SPEED, 9f).Stat(EStats.GOLD, 10f).Stat(EStats.DAMAGE, 15f).Stat(EStats.XP, 1f)
                .Behavior(UberBossBehavior.TAG)
                .AttackParts("aPart")
                .AttackRangeLimit(10,150);
        createData("sharky_boss").Stat(EStats.HP, 3000f).Stat(EStats.MOVE_SPEED, 11f).Stat(EStats.GOLD, 10f).Stat(EStats.DAMAGE, 15f).Stat(EStats.XP, 1f)
                .Behavior(UberBossBehavior.TAG)
                .AttackParts("aPart1","aPart2")
                .AttackRangeLimit(10,180);
        createData("sponge_boss").Stat(EStats.HP, 3000f).Stat(EStats.MOVE_SPEED, 10f).Stat(EStats.GOLD, 10f).Stat(EStats.DAMAGE, 15f).Stat(EStats.XP, 1f)
                .Behavior(UberBossBehavior.TAG)
                .AttackParts("aPart")
                .AttackRangeLimit(10,150);
        createData("shell_boss").Stat(EStats.HP, 3000f).Stat(EStats.MOVE_SPEED, 10f).Stat(EStats.GOLD, 10f).Stat(EStats.DAMAGE, 15f).Stat(EStats.XP, 1f)
                .Behavior(UberBossBehavior.TAG)
                .AttackParts("aPart","aPart1")
                .AttackRangeLimit(10,150);
    }

}
