/*
 * Defines the dungeon zone's map points. The constructor hands the ObjectMap to MapDatabase, four
 * point hooks are overridden with empty bodies, and every point is created in addAny. Points come
 * in five groups of bonus, gold, hash and exp entries, with ids rising by one from 21, followed by
 * a boss point with id 41; the city set continues the numbering at 42. The boss point spawns all
 * five regular dungeon monsters and picks among three dungeon bosses, using
 * Balance.BOSS_GRADE_CHANCES and a common_key value of 15.
 */
package com.bradario.dungeon.db.points;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.balance.Balance;
import com.bradario.dungeon.test.model.EStats;

public class DungeonMapDatabase extends MapDatabase {
    public DungeonMapDatabase(ObjectMap mapDataBase) {
        // The ObjectMap passes straight to MapDatabase.
        super(mapDataBase);
    }

    /**
     * None of these four hooks calls super, so none of their base-class versions runs for the
     * dungeon. This set includes addOpenPoints, which the city set leaves to the base class.
     */
    @Override
    protected void addBonusPoints() {
    }

    @Override
    protected void addBossPoints() {
    }

    @Override
    protected void addGiftPoints() {
    }

    @Override
    protected void addOpenPoints() {
    }

    /**
     * The gold GiftCount rises by 500 per group from 3000 to 5000 and the exp count by 50 from 250
     * to 450, while hash stays at 10. Both top values reappear as the starting values of the city
     * set. Bonus points 0 to 2 use StatCommon HP 20 (the city uses 30), and bonus points 3 and 4
     * switch to DAMAGE 2.
     */
    @Override
    protected void addAny() {
        /** Бонус*/
        createBonusData("dungeon_bonus0", 21).TmxFile("grounds/dungeon_zone/1/var2.tmx")
                .Monsters("skeletal_mage","skeletal","snail")
                .Bosses("knight_boss")
                .StatCommon(EStats.HP, 20);
        // Unlike the city set, each group of four names the same boss on all its points. In order,
        // these are knight_boss, skeletal_boss, snail_boss, ghost_boss and skeletal_mage_boss.
        createGoldData("dungeon_gold0", 22).TmxFile("grounds/dungeon_zone/4/var1.tmx")
                .Monsters("skeletal_mage","skeletal","ghost")
                .Bosses("knight_boss")
                .GiftCount(3000);
        // Hash points 0 to 2 use map folders 6 and 7, which no other dungeon point uses except
        // gold4.
        createHashData("dungeon_hash0", 23).TmxFile("grounds/dungeon_zone/6/var2.tmx")
                .Monsters("skeletal_mage","skeletal","ghost","snail")
                .Bosses("knight_boss")
                .GiftCount(10);
        createExpData("dungeon_exp0", 24).TmxFile("grounds/dungeon_zone/2/var1.tmx")
                .Monsters("skeletal_mage","ghost","knight","snail")
                .Bosses("knight_boss")
                .GiftCount(250);
        /** Бонус*/
        createBonusData("dungeon_bonus1", 25).TmxFile("grounds/dungeon_zone/2/var1.tmx")
                .Monsters("snail","ghost","knight")
                .Bosses("skeletal_boss")
                .StatCommon(EStats.HP, 20);
        createGoldData("dungeon_gold1", 26).TmxFile("grounds/dungeon_zone/4/var2.tmx")
                .Monsters("skeletal_mage","knight","snail")
                .Bosses("skeletal_boss")
                .GiftCount(3500);
        createHashData("dungeon_hash1", 27).TmxFile("grounds/dungeon_zone/7/var1.tmx")
                .Monsters("skeletal_mage","skeletal","ghost","knight")
                .Bosses("skeletal_boss")
                .GiftCount(10);
        createExpData("dungeon_exp1", 28).TmxFile("grounds/dungeon_zone/2/var2.tmx")
                .Monsters("skeletal_mage","skeletal","ghost","knight")
                .Bosses("skeletal_boss")
                .GiftCount(300);
        /** Бонус*/
        createBonusData("dungeon_bonus2", 29).TmxFile("grounds/dungeon_zone/2/var2.tmx")
                .Monsters("skeletal_mage","skeletal","knight")
                .Bosses("snail_boss")
                .StatCommon(EStats.HP, 20);
        createGoldData("dungeon_gold2", 30).TmxFile("grounds/dungeon_zone/5/var1.tmx")
                .Monsters("skeletal_mage","skeletal","ghost")
                .Bosses("snail_boss")
                .GiftCount(4000);
        createHashData("dungeon_hash2", 31).TmxFile("grounds/dungeon_zone/7/var2.tmx")
                .Monsters("skeletal_mage","ghost","knight","snail")
                .Bosses("snail_boss")
                .GiftCount(10);
        createExpData("dungeon_exp2", 32).TmxFile("grounds/dungeon_zone/1/var1.tmx")
                .Monsters("skeletal_mage","skeletal","knight","snail")
                .Bosses("snail_boss")
                .GiftCount(350);
        /*Бонус*/
        createBonusData("dungeon_bonus3", 33).TmxFile("grounds/dungeon_zone/3/var1.tmx")
                .Monsters("skeletal_mage","skeletal","snail","ghost")
                .Bosses("ghost_boss")
                .StatCommon(EStats.DAMAGE, 2);
        createGoldData("dungeon_gold3", 34).TmxFile("grounds/dungeon_zone/5/var2.tmx")
                .Monsters("skeletal_mage","skeletal","ghost","snail")
                .Bosses("ghost_boss")
                .GiftCount(4500);
        createHashData("dungeon_hash3", 35).TmxFile("grounds/dungeon_zone/1/var1.tmx")
                .Monsters("skeletal","ghost","knight","snail")
                .Bosses("ghost_boss")
                .GiftCount(10);
        createExpData("dungeon_exp3", 36).TmxFile("grounds/dungeon_zone/1/var2.tmx")
                .Monsters("knight","skeletal","snail","ghost")
                .Bosses("ghost_boss")
                .GiftCount(400);
        /*Бонус*/
        createBonusData("dungeon_bonus4", 37).TmxFile("grounds/dungeon_zone/3/var2.tmx")
                .Monsters("skeletal_mage","skeletal","ghost","knight")
                .Bosses("skeletal_mage_boss")
                .StatCommon(EStats.DAMAGE, 2);
        createGoldData("dungeon_gold4", 38).TmxFile("grounds/dungeon_zone/6/var1.tmx")
                .Monsters("skeletal","ghost","knight","snail")
                .Bosses("skeletal_mage_boss")
                .GiftCount(5000);
        createHashData("dungeon_hash4", 39).TmxFile("grounds/dungeon_zone/1/var2.tmx")
                .Monsters("skeletal_mage","ghost","knight","snail")
                .Bosses("skeletal_mage_boss")
                .GiftCount(10);
        // exp4 uses grounds/dungeon_zone/2/var1.tmx, the same file as exp0 and bonus1.
        createExpData("dungeon_exp4", 40).TmxFile("grounds/dungeon_zone/2/var1.tmx")
                .Monsters("skeletal_mage","ghost","knight","snail")
                .Bosses("skeletal_mage_boss")
                .GiftCount(450);
        /*Босс*/
        createBossData("dungeon_boss0",41).TmxFile("grounds/dungeon_zone/1/var2.tmx")
                .Monsters("skeletal_mage","skeletal","snail","ghost","knight")
                .Bosses("dungeon_boss_1", "dungeon_boss_2", "dungeon_boss_3")
                .GradeChances(Balance.BOSS_GRADE_CHANCES)
                .DropChances("common_key", 15);

    }
}
