/*
 * Registers the hell monster set into the shared map. The base init stores the map, and each
 * createData call adds an entry under its id that the chained calls then configure. Its bosses are
 * tuned lower than in the other sets: the hell_boss entries carry HP 3000 and damage 15 where the
 * city and dungeon ones carry 6000 and 30, and the _boss entries divide those figures further.
 */
package com.bradario.dungeon.db.monsters;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.dungeon.behaviors.UberMonsterLogic;
import com.bradario.dungeon.dungeon.behaviors.bosses.FlyRangeBossBehavior;
import com.bradario.dungeon.dungeon.behaviors.bosses.UberBossBehavior;
import com.bradario.dungeon.dungeon.behaviors.bosses.hell.HellBossBehavior;
import com.bradario.dungeon.test.model.EStats;

public class HellMonstersDatabase extends MonsterDatabase {

    @Override
    public void init(ObjectMap values) {
        // Sets the map that createData writes into; calling createData first would put into a null
        // map.
        super.init(values);

        // The three hell_boss entries match in every value. Unlike the camera-zoom bosses of the
        // city and dungeon sets, they also set HasBlood.
        createData("hell_boss_1")
                .Stat(EStats.HP, 3000f)
                .Stat(EStats.MOVE_SPEED, 11)
                .Stat(EStats.GOLD, 10f)
                .Stat(EStats.DAMAGE, 15f)
                .Stat(EStats.XP, 30f)
                .HasBlood(true)
                .Behavior(HellBossBehavior.TAG).NeedCameraZoom(true);

        createData("hell_boss_2")
                .Stat(EStats.HP, 3000f)
                .Stat(EStats.MOVE_SPEED, 11)
                .Stat(EStats.GOLD, 10f)
                .Stat(EStats.DAMAGE, 15f)
                .HasBlood(true)
                .Stat(EStats.XP, 30f)
                .Behavior(HellBossBehavior.TAG).NeedCameraZoom(true);

        createData("hell_boss_3")
                .Stat(EStats.HP, 3000f)
                .Stat(EStats.MOVE_SPEED, 11)
                .Stat(EStats.GOLD, 10f)
                .Stat(EStats.DAMAGE, 15f)
                .Stat(EStats.XP, 30f)
                .HasBlood(true)
                .Behavior(HellBossBehavior.TAG).NeedCameraZoom(true);

        // Regular hell monsters deal 2.5 or 3 damage, well under the 5 used by most melee monsters
        // elsewhere, and every melee range here starts at 10.
        createData("doggi")
                .Stat(EStats.HP, 80f)
                .Stat(EStats.MOVE_SPEED, 8)
                .Stat(EStats.GOLD, 7f)
                .Stat(EStats.DAMAGE, 2.5f)
                .Stat(EStats.XP, 1f)
                .Behavior(UberMonsterLogic.TAG).HasBlood(true)
                .AttackParts("aPart1", "aPart2", "head")
                .AttackRangeLimit(10, 150);

        createData("bull")
                .Stat(EStats.HP, 100f)
                .Stat(EStats.MOVE_SPEED, 7)
                .Stat(EStats.GOLD, 7f)
                .Stat(EStats.DAMAGE, 2.5f)
                .Stat(EStats.XP, 1f)
                .Behavior(UberMonsterLogic.TAG).HasBlood(true)
                .AttackParts("aPart1", "aPart2")
                .AttackRangeLimit(10, 150);

        createData("golem")
                .Stat(EStats.HP, 120f)
                .Stat(EStats.MOVE_SPEED, 6)
                .Stat(EStats.GOLD, 7f)
                .Stat(EStats.DAMAGE, 2.5f)
                .Stat(EStats.XP, 1f)
                .Behavior(UberMonsterLogic.TAG)

                .AttackParts("aPart1")
                .AttackRangeLimit(10, 150);

        // fire lists five attack parts, aPart0 to aPart4, the most of any entry in these
        // databases.
        createData("fire")
                .Stat(EStats.HP, 100f)
                .Stat(EStats.MOVE_SPEED, 10)
                .Stat(EStats.GOLD, 7f)
                .Stat(EStats.DAMAGE, 2.5f)
                .Stat(EStats.XP, 1f)
                .Behavior(UberMonsterLogic.TAG)
                .AttackParts("aPart0", "aPart1", "aPart2", "aPart3", "aPart4")
                .AttackRangeLimit(10, 100);

        // imp's behavior is a string literal, so a wrong name is not flagged at compile time. Its
        // stone projectile has isImage false and speed 1500.
        createData("imp")
                .Stat(EStats.HP, 80f)
                .Stat(EStats.MOVE_SPEED, 5)
                .Stat(EStats.GOLD, 7f)
                .Stat(EStats.DAMAGE, 3f)
                .Stat(EStats.XP, 1f)
                .Behavior("RangeMonsterBehavior")
                .HasBlood(true).AttackParts("aPart1")
                .AttackRangeLimit(0, 500)
                .BulletParams("stone", false, 1500);

        // These divisions use float arithmetic because one operand is a float literal: 3000 / 2f
        // gives 1500 and 15 / 2f gives 7.5, with no integer truncation.
        createData("fire_boss")
                .Stat(EStats.HP, 3000 / 2f)
                .Stat(EStats.MOVE_SPEED, 7)
                .Stat(EStats.GOLD, 7f)
                .Stat(EStats.DAMAGE, 15 / 2f)
                .Stat(EStats.XP, 15f)
                .Behavior(FlyRangeBossBehavior.TAG)
                .BulletParams("fire_ball", false, 1000);

        // golem_boss keeps golem's single aPart1 but widens the range from 10–150 to 10–300.
        createData("golem_boss")
                .Stat(EStats.HP, 3000 / 2f)
                .Stat(EStats.MOVE_SPEED, 7)
                .Stat(EStats.GOLD, 9f)
                .Stat(EStats.DAMAGE, 15 / 2f)
                .Stat(EStats.XP, 15f)
                .Behavior(UberBossBehavior.TAG)
                .AttackParts("aPart1")
                .AttackRangeLimit(10, 300);

        createData("bull_boss")
                .Stat(EStats.HP, 3000 / 2f)
                .Stat(EStats.MOVE_SPEED, 7)
                .Stat(EStats.GOLD, 10f)
                .Stat(EStats.DAMAGE, 15 / 2f)
                .Stat(EStats.XP, 15f)
                .Behavior(UberBossBehavior.TAG).HasBlood(true)
                .AttackParts("aPart1", "aPart2")
                .AttackRangeLimit(10, 250);

        createData("doggi_boss")
                .Stat(EStats.HP, 3000 / 2f)
                .Stat(EStats.MOVE_SPEED, 7)
                .Stat(EStats.GOLD, 8f)
                .Stat(EStats.DAMAGE, 15 / 2f)
                .Stat(EStats.XP, 15f)
                .Behavior(UberBossBehavior.TAG).HasBlood(true)
                .AttackParts("aPart1", "aPart2", "head")
                .AttackRangeLimit(10, 250);

        // imp_boss is cut further: 3000f / 3f gives 1000 HP and 15 / 2.5f gives 6 damage, the
        // lowest boss figures in this file, while its 11 gold is the highest.
        createData("imp_boss")
                .Stat(EStats.HP, 3000f / 3f)
                .Stat(EStats.MOVE_SPEED, 5)
                .Stat(EStats.GOLD, 11f)
                .Stat(EStats.DAMAGE, 15 / 2.5f)
                .Stat(EStats.XP, 15f)
                .Behavior("RangeBossBehavior")
                .HasBlood(true).AttackRangeLimit(0, 650)
                .BulletParams("imp_boss_stone", false, 1500);

    }
}
