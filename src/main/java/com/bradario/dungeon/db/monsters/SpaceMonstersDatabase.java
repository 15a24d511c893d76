/*
 * Registers the space zone's monster definitions into the shared data map, following the same
 * pattern as the ocean set. init passes the map to the base class, then adds three camera-zoom
 * zone bosses, five regular monsters and one boss per regular monster, each configured by a
 * builder chain. Unlike the ocean set, every regular monster here is marked HasBlood(true). Among
 * the per-monster bosses, only bubblea_bossl carries that flag.
 */
package com.bradario.dungeon.db.monsters;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.dungeon.behaviors.UberMonsterLogic;
import com.bradario.dungeon.dungeon.behaviors.bosses.UberBossBehavior;
import com.bradario.dungeon.dungeon.behaviors.bosses.space.SpaceBossBehavior;
import com.bradario.dungeon.test.model.EStats;

public class SpaceMonstersDatabase extends MonsterDatabase {

    @Override
    public void init(ObjectMap dataModelMap) {
        // Stays ahead of every createData call so base-class setup from dataModelMap precedes the
        // entries below.
        super.init(dataModelMap);
        /**
         * Боссы
         */
        createData("space_boss_1").Stat(EStats.HP, 6000f).Stat(EStats.MOVE_SPEED, 6f).Stat(EStats.GOLD, 10f).Stat(EStats.DAMAGE, 30f).Stat(EStats.XP, 30f)
                .Behavior(SpaceBossBehavior.TAG)
                .NeedCameraZoom(true);
        // space_boss_2 and space_boss_3 repeat space_boss_1's values exactly: 6000 HP, speed 6,
        // gold 10, damage 30, XP 30, SpaceBossBehavior and camera zoom.
        createData("space_boss_2").Stat(EStats.HP, 6000f).Stat(EStats.MOVE_SPEED, 6f).Stat(EStats.GOLD, 10f).Stat(EStats.DAMAGE, 30f).Stat(EStats.XP, 30f)
                .Behavior(SpaceBossBehavior.TAG)
                .NeedCameraZoom(true);
        createData("space_boss_3").Stat(EStats.HP, 6000f).Stat(EStats.MOVE_SPEED, 6f).Stat(EStats.GOLD, 10f).Stat(EStats.DAMAGE, 30f).Stat(EStats.XP, 30f)
                .Behavior(SpaceBossBehavior.TAG)
                .NeedCameraZoom(true);

        /**
         * Обычные монстры
         */
        createData("alien").Stat(EStats.HP, 200f).Stat(EStats.MOVE_SPEED, 8f).Stat(EStats.GOLD, 7f).Stat(EStats.DAMAGE, 5f).Stat(EStats.XP, 1f)
                .Behavior(UberMonsterLogic.TAG)
                .HasBlood(true)
                .AttackParts("aPart","head")
                .AttackRangeLimit(10,150);
        // bubbleal is the only ranged regular monster in this set. Its behavior is a plain string
        // rather than a TAG constant, so the compiler cannot catch a spelling mismatch. It fires
        // bullet_bubbleal with 1500 as the third BulletParams value, where the ocean horse uses
        // 1000.
        createData("bubbleal").Stat(EStats.HP, 160f).Stat(EStats.MOVE_SPEED, 5f).Stat(EStats.GOLD, 7f).Stat(EStats.DAMAGE, 6f).Stat(EStats.XP, 1f)
                .Behavior("RangeMonsterBehavior")
                .HasBlood(true)
                .AttackParts("aPart1")
                .AttackRangeLimit(0,500)
                .BulletParams("bullet_bubbleal",false,1500);
        // dish has the narrowest range pair, 0 to 25, and the largest AttackAnimationScale, 4;
        // dish_boss keeps both values.
        createData("dish").Stat(EStats.HP, 200f).Stat(EStats.MOVE_SPEED, 10f).Stat(EStats.GOLD, 7f).Stat(EStats.DAMAGE, 5f).Stat(EStats.XP, 1f)
                .Behavior(UberMonsterLogic.TAG)
                .HasBlood(true)
                .AttackParts("aPart")
                .AttackRangeLimit(0,25)
                .AttackAnimationScale(4);
        createData("geek").Stat(EStats.HP, 200f).Stat(EStats.MOVE_SPEED, 6f).Stat(EStats.GOLD, 7f).Stat(EStats.DAMAGE, 5f).Stat(EStats.XP, 1f)
                .Behavior(UberMonsterLogic.TAG)
                .HasBlood(true)
                .AttackParts("aPart")
                .AttackRangeLimit(0,100);
        createData("glassbrain").Stat(EStats.HP, 200f).Stat(EStats.MOVE_SPEED, 8f).Stat(EStats.GOLD, 7f).Stat(EStats.DAMAGE, 5f).Stat(EStats.XP, 1f)
                .Behavior(UberMonsterLogic.TAG)
                .HasBlood(true)
                .AttackParts("aPart","aPart1")
                .AttackRangeLimit(0,100)
                .AttackAnimationScale(2);
        /**
         * Боссы
         */
        createData("alien_boss").Stat(EStats.HP, 3000f).Stat(EStats.MOVE_SPEED, 10f).Stat(EStats.GOLD, 9f).Stat(EStats.DAMAGE, 15f).Stat(EStats.XP, 15f)
                .Behavior(UberBossBehavior.TAG)
                .AttackParts("aPart","head")
                .AttackRangeLimit(0,100);
        // This boss departs from the others: 2000 HP instead of 3000, speed 6, a string behavior
        // tag rather than a constant, a range pair reaching 800, and its own bullet key,
        // bullet_bubbleal_boss.
        createData("bubblea_bossl").Stat(EStats.HP, 2000f).Stat(EStats.MOVE_SPEED, 6f).Stat(EStats.GOLD, 10f).Stat(EStats.DAMAGE, 15f).Stat(EStats.XP, 15f)
                .Behavior("RangeBossBehavior")
                .HasBlood(true)
                .AttackRangeLimit(0,800)
                .BulletParams("bullet_bubbleal_boss",false,1500);
        createData("dish_boss").Stat(EStats.HP, 3000f).Stat(EStats.MOVE_SPEED, 15f).Stat(EStats.GOLD, 9f).Stat(EStats.DAMAGE, 15f).Stat(EStats.XP, 15f)
                .Behavior(UberBossBehavior.TAG)
                .AttackParts("aPart")
                .AttackRangeLimit(0,25)
                .AttackAnimationScale(4);
        // geek_boss and glassbrain_boss keep their monsters' attack parts and 0 to 100 range.
        // Every melee boss from dish_boss onward moves at speed 15, against 10 for alien_boss.
        createData("geek_boss").Stat(EStats.HP, 3000f).Stat(EStats.MOVE_SPEED, 15f).Stat(EStats.GOLD, 9f).Stat(EStats.DAMAGE, 15f).Stat(EStats.XP, 15f)
                .Behavior(UberBossBehavior.TAG)
                .AttackParts("aPart")
                .AttackRangeLimit(0,100);
        createData("glassbrain_boss").Stat(EStats.HP, 3000f).Stat(EStats.MOVE_SPEED, 15f).Stat(EStats.GOLD, 9f).Stat(EStats.DAMAGE, 15f).Stat(EStats.XP, 15f)
                .Behavior(UberBossBehavior.TAG)
                .AttackParts("aPart","aPart1")
                .AttackRangeLimit(0,100)
                .AttackAnimationScale(2);
    }

}
