/*
 * Defines the city zone's map points. The constructor hands the ObjectMap to MapDatabase, three
 * point hooks are overridden with empty bodies, and every point is created in addAny. Points come
 * in five groups of bonus, gold, hash and exp entries, with integer ids rising by one from 42,
 * followed by a single boss point with id 62. Each entry names a TMX map file, the monster keys
 * that spawn there and one or more boss keys. The boss point lists all five regular monsters and
 * three city bosses, takes its grade chances from Balance.BOSS_GRADE_CHANCES, and gives common_key
 * the value 30, twice the dungeon boss point's 15.
 */
package com.bradario.dungeon.db.points;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.balance.Balance;
import com.bradario.dungeon.test.model.EStats;

public class CityMapDatabase extends MapDatabase {
    public CityMapDatabase(ObjectMap mapDataBase) {
        // The ObjectMap passes straight to MapDatabase.
        super(mapDataBase);
    }

    /**
     * None of these three hooks calls super, so no base-class version of them runs for the city.
     * addOpenPoints is not overridden, so the base class keeps control of that one.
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

    /**
     * Across the groups, the gold GiftCount rises by 500 from 5000 to 7000 and the exp count rises
     * by 50 from 450 to 650, while hash stays at 10. Bonus points 0 to 2 use StatCommon HP 30, and
     * bonus points 3 and 4 switch to DAMAGE 2.
     */
    @Override
    protected void addAny() {
        /** БОНУС*/
        createBonusData("city_bonus0", 42).TmxFile("grounds/city_zone/1/var1.tmx")
                .Monsters("burger", "cigarette", "gopnik")
                .Bosses("burger_boss")
                .StatCommon(EStats.HP, 30);
        // The same map files serve several points: grounds/city_zone/1/var1.tmx alone backs
        // bonus0, exp0, hash1, exp2, hash3, gold4 and exp4.
        createGoldData("city_gold0",43).TmxFile("grounds/city_zone/4/var1.tmx")
                .Monsters("burger", "cigarette", "gopnik","robotsop")
                .Bosses("burger_boss")
                .GiftCount(5000);
        createHashData("city_hash0",44).TmxFile("grounds/city_zone/1/var2.tmx")
                .Monsters("burger", "gopnik","robotsop")
                .Bosses("burger_boss")
                .GiftCount(10);
        createExpData("city_exp0",45).TmxFile("grounds/city_zone/1/var1.tmx")
                .Monsters("burger", "gopnik", "maddog","robotsop")
                .Bosses("burger_boss")
                .GiftCount(450);
        /**Бонус*/
        createBonusData("city_bonus1",46).TmxFile("grounds/city_zone/2/var1.tmx")
                .Monsters("gopnik", "maddog","robotsop")
                .Bosses("maddog_boss")
                .StatCommon(EStats.HP, 30);
        // In groups 1 and 2, the bonus point's boss differs from the one shared by that group's
        // gold, hash and exp points. Here it is maddog_boss against gopnik_boss, and group 2
        // reverses the pair.
        createGoldData("city_gold1",47).TmxFile("grounds/city_zone/4/var2.tmx")
                .Monsters("cigarette", "gopnik", "maddog","robotsop")
                .Bosses("gopnik_boss")
                .GiftCount(5500);
        createHashData("city_hash1",48).TmxFile("grounds/city_zone/1/var1.tmx")
                .Monsters("burger", "cigarette", "gopnik", "maddog")
                .Bosses("gopnik_boss")
                .GiftCount(10);
        createExpData("city_exp1",49).TmxFile("grounds/city_zone/1/var2.tmx")
                .Monsters("cigarette", "gopnik", "maddog","robotsop")
                .Bosses("gopnik_boss")
                .GiftCount(500);
        /**БОНУС*/
        createBonusData("city_bonus2",50).TmxFile("grounds/city_zone/2/var2.tmx")
                .Monsters("burger", "cigarette", "robotsop")
                .Bosses("gopnik_boss")
                .StatCommon(EStats.HP, 30);
        createGoldData("city_gold2",51).TmxFile("grounds/city_zone/5/var1.tmx")
                .Monsters("burger", "cigarette", "maddog","robotsop")
                .Bosses("maddog_boss")
                .GiftCount(6000);
        createHashData("city_hash2",52).TmxFile("grounds/city_zone/1/var2.tmx")
                .Monsters("burger", "cigarette", "gopnik","robotsop")
                .Bosses("maddog_boss")
                .GiftCount(10);
        createExpData("city_exp2",53).TmxFile("grounds/city_zone/1/var1.tmx")
                .Monsters("burger", "cigarette", "maddog","robotsop")
                .Bosses("maddog_boss")
                .GiftCount(550);
        /**БОНУС*/
        createBonusData("city_bonus3",54).TmxFile("grounds/city_zone/3/var1.tmx")
                .Monsters("burger", "maddog","robotsop")
                .Bosses("cigarette_boss")
                .StatCommon(EStats.DAMAGE, 2);
        createGoldData("city_gold3",55).TmxFile("grounds/city_zone/5/var2.tmx")
                .Monsters("burger", "cigarette", "gopnik","maddog")
                .Bosses("cigarette_boss")
                .GiftCount(6500);
        createHashData("city_hash3",56).TmxFile("grounds/city_zone/1/var1.tmx")
                .Monsters("gopnik", "maddog","robotsop")
                .Bosses("cigarette_boss")
                .GiftCount(10);
        createExpData("city_exp3",57).TmxFile("grounds/city_zone/1/var2.tmx")
                .Monsters("burger", "cigarette", "gopnik","robotsop")
                .Bosses("cigarette_boss")
                .GiftCount(600);
        /*БОНУС*/
        createBonusData("city_bonus4",58).TmxFile("grounds/city_zone/3/var2.tmx")
                .Monsters("burger", "gopnik","robotsop")
                .Bosses("robotsop_boss")
                .StatCommon(EStats.DAMAGE, 2);
        // robotsop spawns at most city points but is absent from gold4, whose list holds only
        // cigarette, gopnik and maddog.
        createGoldData("city_gold4",59).TmxFile("grounds/city_zone/1/var1.tmx")
                .Monsters("cigarette", "gopnik","maddog")
                .Bosses("robotsop_boss")
                .GiftCount(7000);
        createHashData("city_hash4",60).TmxFile("grounds/city_zone/1/var2.tmx")
                .Monsters("burger", "cigarette", "gopnik","maddog")
                .Bosses("robotsop_boss")
                .GiftCount(10);
        createExpData("city_exp4",61).TmxFile("grounds/city_zone/1/var1.tmx")
                .Monsters("cigarette", "gopnik", "maddog","robotsop")
                .Bosses("robotsop_boss")
                .GiftCount(650);
        /*БОСС*/
        createBossData("city_boss0",62).TmxFile("grounds/city_zone/1/var2.tmx")
                .Monsters("burger", "cigarette", "gopnik", "maddog","robotsop")
                .Bosses("city_boss_1", "city_boss_2", "city_boss_3")
                .GradeChances(Balance.BOSS_GRADE_CHANCES)
                .DropChances("common_key", 30);
    }
}
