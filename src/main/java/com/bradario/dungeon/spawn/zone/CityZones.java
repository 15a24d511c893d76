/*
 * Describes the city zone's levels for the shared zone base. populate creates five tiers of bonus,
 * gold, hash and experience levels plus one boss level, each under a string id and a number. It
 * fills in the map file, enemy tags, boss ids and reward on each returned definition. The
 * constructor only forwards the map to ZoneBase, and the music, spawn and event hooks are
 * overridden with empty bodies.
 */
package com.bradario.dungeon.spawn.zone;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.balance.GameBalance;
import com.bradario.dungeon.data.defs.ItemDefinition;
import com.bradario.dungeon.hero.StatNames;

/**
 * Предоставляет данные для фабрик, сгруппированных по зонам, сложности и тэгам
 */
public class CityZones extends ZoneBase {

    public CityZones(ObjectMap<String, Object> map) {
        super(map);
    }

    /**
     * Level numbers run consecutively from 42 for city_bonus0 to 62 for city_boss0, directly after
     * the dungeon zone's 21 to 41.
     */
    @Override
    protected void populate() {
        //bonus
        ItemDefinition jb = bonusLevel("city_bonus0", 42);
        // Several levels reuse the same map file, such as grounds/city_zone/1/var1.tmx, so editing
        // that map affects all of them.
        jb.setSpriteName("grounds/city_zone/1/var1.tmx");
        jb.setTags("burger", "cigarette", "gopnik");
        jb.setIds("burger_boss");
        // Bonus levels add a flat stat instead of a count: 30 HP for tiers 0 to 2, then 2 DAMAGE
        // for tiers 3 and 4.
        jb.addStat(StatNames.HP, 30f);

        //gold level 0
        ItemDefinition mb = goldLevel("city_gold0", 43);
        mb.setSpriteName("grounds/city_zone/4/var1.tmx");
        mb.setTags("burger", "cigarette", "gopnik", "robotsop");
        mb.setIds("burger_boss");
        // Gold counts rise by 500 per tier, from 5000 here to 7000 at tier 4.
        mb.setCount(5000);

        //hash level 0
        ItemDefinition hashb = hashLevel("city_hash0", 44);
        hashb.setSpriteName("grounds/city_zone/1/var2.tmx");
        hashb.setTags("burger", "gopnik", "robotsop");
        hashb.setIds("burger_boss");
        // Every hash level uses a count of 10, while gold and experience counts grow with each
        // tier.
        hashb.setCount(10);

        //exp level 0
        ItemDefinition expb = expLevel("city_exp0", 45);
        expb.setSpriteName("grounds/city_zone/1/var1.tmx");
        expb.setTags("burger", "gopnik", "maddog", "robotsop");
        expb.setIds("burger_boss");
        // Experience counts rise by 50 per tier: 450, 500, 550, 600 and 650.
        expb.setCount(450);

        //bonus
        ItemDefinition jb1 = bonusLevel("city_bonus1", 46);
        jb1.setSpriteName("grounds/city_zone/2/var1.tmx");
        jb1.setTags("gopnik", "maddog", "robotsop");
        // city_bonus1 names maddog_boss and city_bonus2 names gopnik_boss, the reverse of the
        // gold, hash and experience levels of tiers 1 and 2. Every other tier uses one boss id for
        // all four of its levels.
        jb1.setIds("maddog_boss");
        jb1.addStat(StatNames.HP, 30f);

        //gold level 1
        ItemDefinition mb1 = goldLevel("city_gold1", 47);
        mb1.setSpriteName("grounds/city_zone/4/var2.tmx");
        mb1.setTags("cigarette", "gopnik", "maddog", "robotsop");
        mb1.setIds("gopnik_boss");
        mb1.setCount(5500);

        //hash level 1
        ItemDefinition hash1 = hashLevel("city_hash1", 48);
        hash1.setSpriteName("grounds/city_zone/1/var1.tmx");
        hash1.setTags("burger", "cigarette", "gopnik", "maddog");
        hash1.setIds("gopnik_boss");
        hash1.setCount(10);

        //exp level 1
        ItemDefinition exp1 = expLevel("city_exp1", 49);
        exp1.setSpriteName("grounds/city_zone/1/var2.tmx");
        exp1.setTags("cigarette", "gopnik", "maddog", "robotsop");
        exp1.setIds("gopnik_boss");
        exp1.setCount(500);

        //bonus
        ItemDefinition jb2 = bonusLevel("city_bonus2", 50);
        jb2.setSpriteName("grounds/city_zone/2/var2.tmx");
        jb2.setTags("burger", "cigarette", "robotsop");
        jb2.setIds("gopnik_boss");
        jb2.addStat(StatNames.HP, 30f);

        //gold level 2
        ItemDefinition mb2 = goldLevel("city_gold2", 51);
        mb2.setSpriteName("grounds/city_zone/5/var1.tmx");
        mb2.setTags("burger", "cigarette", "maddog", "robotsop");
        mb2.setIds("maddog_boss");
        mb2.setCount(6000);

        //hash level 2
        ItemDefinition hash2 = hashLevel("city_hash2", 52);
        hash2.setSpriteName("grounds/city_zone/1/var2.tmx");
        hash2.setTags("burger", "cigarette", "gopnik", "robotsop");
        hash2.setIds("maddog_boss");
        hash2.setCount(10);

        //exp level 2
        ItemDefinition exp2 = expLevel("city_exp2", 53);
        exp2.setSpriteName("grounds/city_zone/1/var1.tmx");
        exp2.setTags("burger", "cigarette", "maddog", "robotsop");
        exp2.setIds("maddog_boss");
        exp2.setCount(550);

        //bonus
        ItemDefinition jb3 = bonusLevel("city_bonus3", 54);
        jb3.setSpriteName("grounds/city_zone/3/var1.tmx");
        jb3.setTags("burger", "maddog", "robotsop");
        jb3.setIds("cigarette_boss");
        jb3.addStat(StatNames.DAMAGE, 2f);

        //gold level 3
        ItemDefinition mb3 = goldLevel("city_gold3", 55);
        mb3.setSpriteName("grounds/city_zone/5/var2.tmx");
        mb3.setTags("burger", "cigarette", "gopnik", "maddog");
        mb3.setIds("cigarette_boss");
        mb3.setCount(6500);

        //hash level 3
        ItemDefinition hash3 = hashLevel("city_hash3", 56);
        hash3.setSpriteName("grounds/city_zone/1/var1.tmx");
        hash3.setTags("gopnik", "maddog", "robotsop");
        hash3.setIds("cigarette_boss");
        hash3.setCount(10);

        //exp level 3
        ItemDefinition exp3 = expLevel("city_exp3", 57);
        exp3.setSpriteName("grounds/city_zone/1/var2.tmx");
        exp3.setTags("burger", "cigarette", "gopnik", "robotsop");
        exp3.setIds("cigarette_boss");
        exp3.setCount(600);

        //bonus
        ItemDefinition jb4 = bonusLevel("city_bonus4", 58);
        jb4.setSpriteName("grounds/city_zone/3/var2.tmx");
        jb4.setTags("burger", "gopnik", "robotsop");
        jb4.setIds("robotsop_boss");
        jb4.addStat(StatNames.DAMAGE, 2f);

        //gold level 4
        ItemDefinition mb4 = goldLevel("city_gold4", 59);
        mb4.setSpriteName("grounds/city_zone/1/var1.tmx");
        mb4.setTags("cigarette", "gopnik", "maddog");
        mb4.setIds("robotsop_boss");
        mb4.setCount(7000);

        //hash level 4
        ItemDefinition hash4 = hashLevel("city_hash4", 60);
        hash4.setSpriteName("grounds/city_zone/1/var2.tmx");
        hash4.setTags("burger", "cigarette", "gopnik", "maddog");
        hash4.setIds("robotsop_boss");
        hash4.setCount(10);

        //exp level 4
        ItemDefinition exp4 = expLevel("city_exp4", 61);
        exp4.setSpriteName("grounds/city_zone/1/var1.tmx");
        exp4.setTags("cigarette", "gopnik", "maddog", "robotsop");
        exp4.setIds("robotsop_boss");
        exp4.setCount(650);

        //adds boss level info
        ItemDefinition b4 = bossLevel("city_boss0", 62);
        b4.setSpriteName("grounds/city_zone/1/var2.tmx");
        // The boss level lists all five enemy tags used across the tiers and three boss ids. It is
        // the only level here that takes GameBalance.levelMultipliers as level stats.
        b4.setTags("burger", "cigarette", "gopnik", "maddog", "robotsop");
        b4.setIds("city_boss_1","city_boss_2", "city_boss_3");
        b4.setLevelStats(GameBalance.levelMultipliers);
        // common_key is 30 here, against 15 in the dungeon zone's boss level.
        b4.addNumericStats("common_key", 30);
    }

    /**
     * The city zone does not override setupTraps, so that hook keeps the ZoneBase behavior while
     * these three stay empty.
     */
    @Override
    protected void setupMusic() {

    }

    @Override
    protected void setupSpawns() {

    }

    @Override
    protected void setupEvents() {

    }

}
