/*
 * Describes the dungeon zone's levels for the shared zone base. populate builds five tiers, each a
 * bonus, gold, hash and experience level sharing one boss id, followed by a boss level, with
 * numbers running from 21 to 41. Each level comes from a ZoneBase helper under a string id and
 * number and is then given its map file, enemy tags, boss id and reward. The constructor only
 * forwards the map, and the music, spawn, event and trap hooks are overridden with empty bodies.
 */
package com.bradario.dungeon.spawn.zone;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.balance.GameBalance;
import com.bradario.dungeon.data.defs.ItemDefinition;
import com.bradario.dungeon.hero.StatNames;

/*
 * Предоставляет данные для фабрик групп, сгруппированных по зонам, сложности и тэгам
 * */
public class DungeonZones extends ZoneBase {

    public DungeonZones(ObjectMap<String, Object> map) {
        super(map);
    }

    /**
     * Tier bosses go knight, skeletal, snail, ghost, then skeletal_mage. All four levels of a tier
     * name the same boss, and the city zone continues the numbering from 42.
     */
    @Override
    protected void populate() {
        //bonus
        ItemDefinition jb = bonusLevel("dungeon_bonus0", 21);
        jb.setSpriteName("grounds/dungeon_zone/1/var2.tmx");
        jb.setTags("skeletal_mage", "skeletal", "snail");
        jb.setIds("knight_boss");
        // Bonus levels add 20 HP for tiers 0 to 2 and 2 DAMAGE for tiers 3 and 4, where the city
        // zone gives 30 HP for its first three bonus tiers.
        jb.addStat(StatNames.HP, 20f);

        //gold level 0
        ItemDefinition mb = goldLevel("dungeon_gold0", 22);
        mb.setSpriteName("grounds/dungeon_zone/4/var1.tmx");
        mb.setTags("skeletal_mage", "skeletal", "ghost");
        mb.setIds("knight_boss");
        // Gold counts climb by 500 per tier, from 3000 to 5000, each 2000 below the matching city
        // tier.
        mb.setCount(3000);

        //hash level 0
        ItemDefinition hashb = hashLevel("dungeon_hash0", 23);
        hashb.setSpriteName("grounds/dungeon_zone/6/var2.tmx");
        hashb.setTags("skeletal_mage", "skeletal", "ghost", "snail");
        hashb.setIds("knight_boss");
        // Hash counts stay at 10 on every tier, as in the city zone.
        hashb.setCount(10);

        //exp level 0
        ItemDefinition expb = expLevel("dungeon_exp0", 24);
        expb.setSpriteName("grounds/dungeon_zone/2/var1.tmx");
        expb.setTags("skeletal_mage", "ghost", "knight", "snail");
        expb.setIds("knight_boss");
        // Experience counts climb by 50 per tier, from 250 to 450, each 200 below the matching
        // city tier (450 against 250 at tier 0).
        expb.setCount(250);

        //bonus
        ItemDefinition jb1 = bonusLevel("dungeon_bonus1", 25);
        jb1.setSpriteName("grounds/dungeon_zone/2/var1.tmx");
        jb1.setTags("snail", "ghost", "knight");
        jb1.setIds("skeletal_boss");
        jb1.addStat(StatNames.HP, 20f);

        //gold level 1
        ItemDefinition mb1 = goldLevel("dungeon_gold1", 26);
        mb1.setSpriteName("grounds/dungeon_zone/4/var2.tmx");
        mb1.setTags("skeletal_mage", "knight", "snail");
        mb1.setIds("skeletal_boss");
        mb1.setCount(3500);

        //hash level 1
        ItemDefinition hash1 = hashLevel("dungeon_hash1", 27);
        hash1.setSpriteName("grounds/dungeon_zone/7/var1.tmx");
        hash1.setTags("skeletal_mage", "skeletal", "ghost", "knight");
        hash1.setIds("skeletal_boss");
        hash1.setCount(10);

        //exp level 1
        ItemDefinition exp1 = expLevel("dungeon_exp1", 28);
        exp1.setSpriteName("grounds/dungeon_zone/2/var2.tmx");
        exp1.setTags("skeletal_mage", "skeletal", "ghost", "knight");
        exp1.setIds("skeletal_boss");
        exp1.setCount(300);

        //bonus
        ItemDefinition jb2 = bonusLevel("dungeon_bonus2", 29);
        jb2.setSpriteName("grounds/dungeon_zone/2/var2.tmx");
        jb2.setTags("skeletal_mage", "skeletal", "knight");
        jb2.setIds("snail_boss");
        jb2.addStat(StatNames.HP, 20f);

        //gold level 2
        ItemDefinition mb2 = goldLevel("dungeon_gold2", 30);
        mb2.setSpriteName("grounds/dungeon_zone/5/var1.tmx");
        mb2.setTags("skeletal_mage", "skeletal", "ghost");
        mb2.setIds("snail_boss");
        mb2.setCount(4000);

        //hash level 2
        ItemDefinition hash2 = hashLevel("dungeon_hash2", 31);
        hash2.setSpriteName("grounds/dungeon_zone/7/var2.tmx");
        hash2.setTags("skeletal_mage", "ghost", "knight", "snail");
        hash2.setIds("snail_boss");
        hash2.setCount(10);

        //exp level 2
        ItemDefinition exp2 = expLevel("dungeon_exp2", 32);
        exp2.setSpriteName("grounds/dungeon_zone/1/var1.tmx");
        exp2.setTags("skeletal_mage", "skeletal", "knight", "snail");
        exp2.setIds("snail_boss");
        exp2.setCount(350);

        //bonus
        ItemDefinition jb3 = bonusLevel("dungeon_bonus3", 33);
        jb3.setSpriteName("grounds/dungeon_zone/3/var1.tmx");
        jb3.setTags("skeletal_mage", "skeletal", "snail", "ghost");
        jb3.setIds("ghost_boss");
        jb3.addStat(StatNames.DAMAGE, 2f);

        //gold level 3
        ItemDefinition mb3 = goldLevel("dungeon_gold3", 34);
        mb3.setSpriteName("grounds/dungeon_zone/5/var2.tmx");
        mb3.setTags("skeletal_mage", "skeletal", "ghost", "snail");
        mb3.setIds("ghost_boss");
        mb3.setCount(4500);

        //hash level 3
        ItemDefinition hash3 = hashLevel("dungeon_hash3", 35);
        hash3.setSpriteName("grounds/dungeon_zone/1/var1.tmx");
        hash3.setTags("skeletal", "ghost", "knight", "snail");
        hash3.setIds("ghost_boss");
        hash3.setCount(10);

        //exp level 3
        ItemDefinition exp3 = expLevel("dungeon_exp3", 36);
        exp3.setSpriteName("grounds/dungeon_zone/1/var2.tmx");
        exp3.setTags("knight", "skeletal", "snail", "ghost");
        exp3.setIds("ghost_boss");
        exp3.setCount(400);

        //bonus
        ItemDefinition jb4 = bonusLevel("dungeon_bonus4", 37);
        jb4.setSpriteName("grounds/dungeon_zone/3/var2.tmx");
        jb4.setTags("skeletal_mage", "skeletal", "ghost", "knight");
        jb4.setIds("skeletal_mage_boss");
        jb4.addStat(StatNames.DAMAGE, 2f);

        //gold level 4
        ItemDefinition mb4 = goldLevel("dungeon_gold4", 38);
        mb4.setSpriteName("grounds/dungeon_zone/6/var1.tmx");
        mb4.setTags("skeletal", "ghost", "knight", "snail");
        mb4.setIds("skeletal_mage_boss");
        mb4.setCount(5000);

        //hash level 4
        ItemDefinition hash4 = hashLevel("dungeon_hash4", 39);
        hash4.setSpriteName("grounds/dungeon_zone/1/var2.tmx");
        hash4.setTags("skeletal_mage", "ghost", "knight", "snail");
        hash4.setIds("skeletal_mage_boss");
        hash4.setCount(10);

        //exp level 4
        ItemDefinition exp4 = expLevel("dungeon_exp4", 40);
        exp4.setSpriteName("grounds/dungeon_zone/2/var1.tmx");
        exp4.setTags("skeletal_mage", "ghost", "knight", "snail");
        exp4.setIds("skeletal_mage_boss");
        exp4.setCount(450);

        //adds boss level info
        ItemDefinition b4 = bossLevel("dungeon_boss0", 41);
        b4.setSpriteName("grounds/dungeon_zone/1/var2.tmx");
        // The boss level lists all five dungeon enemy tags and names the three dungeon bosses. It
        // is the only level here given GameBalance.levelMultipliers.
        b4.setTags("skeletal_mage", "skeletal", "snail", "ghost", "knight");
        b4.setIds("dungeon_boss_1", "dungeon_boss_2", "dungeon_boss_3");
        b4.setLevelStats(GameBalance.levelMultipliers);
        // Awards 15 common_key, half of the city boss level's 30.
        b4.addNumericStats("common_key", 15);
    }

    @Override
    protected void setupMusic() {

    }

    @Override
    protected void setupSpawns() {

    }

    @Override
    protected void setupEvents() {

    }

    /**
     * Unlike the city zone, the dungeon zone also overrides setupTraps, here with an empty body.
     */
    @Override
    protected void setupTraps() {

    }
}
