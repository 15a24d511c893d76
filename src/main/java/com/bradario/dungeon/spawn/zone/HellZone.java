/*
 * Registers the Hell zone's 21 level definitions in the shared object map. Each block calls a
 * ZoneBase factory, which creates a definition, stores it under its id and returns it, and then
 * sets fields on that returned object. The blocks run in five tiers of bonus, gold, hash and exp
 * levels, followed by one boss level. Each definition's price is the local index plus a fixed
 * offset, so the prices run from 0 to 20 in the order the blocks appear.
 */
package com.bradario.dungeon.spawn.zone;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.balance.GameBalance;
import com.bradario.dungeon.data.defs.ItemDefinition;
import com.bradario.dungeon.hero.StatNames;

public class HellZone extends ZoneBase {
    public HellZone(ObjectMap<String, Object> objects) {
        super(objects);
    }

    @Override
    protected void populate() {
        ItemDefinition instance;
        // The HP bonus is added only to the first three bonus levels, the tutor and tiers 1 and 2.
        // Tiers 3 and 4 add a DAMAGE stat of 2 instead.
        float HP = 10;
        // The index is never changed, so the offsets alone set the prices: the tutor bonus gets 0,
        // tier 1 gold gets 0 + 5 = 5, and the boss gets 20. Tutor ids are built from the index, so
        // "hell_bonus" + 0 gives "hell_bonus0". Later tiers write the suffix as a literal.
        int index = 0;


        // TUTOR
        instance = bonusLevel("hell_bonus" + index, index);
        // String concatenation gives "grounds/hell_zone/1/var1.tmx". Below the tutor, the folder
        // number is the tier number plus one, from 2 up to 5.
        instance.setSpriteName("grounds/hell_zone/tutor/var" + (1) + ".tmx");
        instance.setTags("doggi", "bull", "imp");
        instance.setIds("golem_boss");
        // The definition is already in the map when this line runs. Because the map holds the same
        // object, stats added here are seen through the map.
        instance.addStat(StatNames.HP, (float) HP);

        // Gold counts rise by 500 per tier: 1000, 1500, 2000, 2500 and 3000.
        instance = goldLevel("hell_gold" + index, index + 1);
        instance.setSpriteName("grounds/hell_zone/" + 1 + "/var" + (1) + ".tmx");
        instance.setTags("golem", "bull", "imp");
        instance.setIds("bull_boss");
        instance.setCount(1000);

        instance = hashLevel("hell_hash" + index, index + 2);
        // The tutor hash level is the only Hell level that uses var2. Every other Hell level uses
        // var1 of its folder.
        instance.setSpriteName("grounds/hell_zone/" + 1 + "/var" + (2) + ".tmx");
        instance.setTags("golem", "bull", "imp");
        instance.setIds("golem_boss");
        // Every hash level in this zone has a count of 10.
        instance.setCount(10);

        instance = expLevel("hell_exp" + index, index + 3);
        instance.setSpriteName("grounds/hell_zone/" + 1 + "/var" + (1) + ".tmx");
        instance.setTags("golem", "bull", "fire");
        instance.setIds("doggi_boss");
        // Exp counts rise by 50 per tier, from 100 to 300.
        instance.setCount(100);

        // 1
        instance = bonusLevel("hell_bonus" + (1), index + 4);
        // Tier 1 uses folder 2, one more than its tier number, as each later tier does.
        instance.setSpriteName("grounds/hell_zone/" + 2 + "/var" + (1) + ".tmx");
        instance.setTags("doggi", "bull", "golem");
        instance.setIds("doggi_boss");
        instance.addStat(StatNames.HP, (float) HP);

        instance = goldLevel("hell_gold" + (1), index + 5);
        instance.setSpriteName("grounds/hell_zone/" + 2 + "/var" + (1) + ".tmx");
        instance.setTags("golem", "bull", "imp");
        instance.setIds("bull_boss");
        instance.setCount(1500);

        instance = hashLevel("hell_hash" + (1), index + 6);
        instance.setSpriteName("grounds/hell_zone/" + 2 + "/var" + (1) + ".tmx");
        instance.setTags("golem", "fire", "imp");
        instance.setIds("bull_boss");
        instance.setCount(10);

        instance = expLevel("hell_exp" + (1), index + 7);
        instance.setSpriteName("grounds/hell_zone/" + 2 + "/var" + 1 + ".tmx");
        instance.setTags("golem", "fire", "bull", "imp");
        instance.setIds("bull_boss");
        instance.setCount(150);

        // 2
        instance = bonusLevel("hell_bonus" + (2), index + 8);
        instance.setSpriteName("grounds/hell_zone/" + 3 + "/var" + (1) + ".tmx");
        instance.setTags("golem", "bull", "imp");
        instance.setIds("bull_boss");
        instance.addStat(StatNames.HP, (float) HP);

        instance = goldLevel("hell_gold" + (2), index + 9);
        instance.setSpriteName("grounds/hell_zone/" + 3 + "/var" + (1) + ".tmx");
        instance.setTags("golem", "bull", "doggi");
        instance.setIds("fire_boss");
        instance.setCount(2000);

        instance = hashLevel("hell_hash" + (2), index + 10);
        instance.setSpriteName("grounds/hell_zone/" + 3 + "/var" + (1) + ".tmx");
        instance.setTags("golem", "bull", "fire", "imp");
        instance.setIds("fire_boss");
        instance.setCount(10);

        instance = expLevel("hell_exp" + (2), index + 11);
        instance.setSpriteName("grounds/hell_zone/" + 3 + "/var" + (1) + ".tmx");
        instance.setTags("imp", "fire", "golem");
        instance.setIds("fire_boss");
        instance.setCount(200);

        // 3
        instance = bonusLevel("hell_bonus" + (3), index + 12);
        instance.setSpriteName("grounds/hell_zone/" + 4 + "/var" + (1) + ".tmx");
        instance.setTags("doggi", "bull", "imp");
        instance.setIds("fire_boss");
        // From tier 3 on, bonus levels add DAMAGE 2 instead of the HP value.
        instance.addStat(StatNames.DAMAGE, 2f);

        instance = goldLevel("hell_gold" + (3), index + 13);
        instance.setSpriteName("grounds/hell_zone/" + 4 + "/var" + (1) + ".tmx");
        instance.setTags("golem", "bull", "imp");
        instance.setIds("imp_boss");
        instance.setCount(2500);

        instance = hashLevel("hell_hash" + (3), index + 14);
        instance.setSpriteName("grounds/hell_zone/" + 4 + "/var" + (1) + ".tmx");
        instance.setTags("golem", "bull", "fire", "imp");
        instance.setIds("imp_boss");
        instance.setCount(10);

        instance = expLevel("hell_exp" + (3), index + 15);
        instance.setSpriteName("grounds/hell_zone/" + 4 + "/var" + (1) + ".tmx");
        instance.setTags("golem", "bull", "doggi", "fire");
        instance.setIds("imp_boss");
        instance.setCount(250);

        // 4
        instance = bonusLevel("hell_bonus" + (4), index + 16);
        instance.setSpriteName("grounds/hell_zone/" + 5 + "/var" + (1) + ".tmx");
        instance.setTags("doggi", "bull", "imp");
        instance.setIds("imp_boss");
        instance.addStat(StatNames.DAMAGE, 2f);

        instance = goldLevel("hell_gold" + (4), index + 17);
        instance.setSpriteName("grounds/hell_zone/" + 5 + "/var" + (1) + ".tmx");
        instance.setTags("golem", "bull", "fire");
        instance.setIds("golem_boss");
        instance.setCount(3000);

        instance = hashLevel("hell_hash" + (4), index + 18);
        instance.setSpriteName("grounds/hell_zone/" + 5 + "/var" + (1) + ".tmx");
        instance.setTags("fire", "imp", "bull");
        instance.setIds("golem_boss");
        instance.setCount(10);

        instance = expLevel("hell_exp" + (4), index + 19);
        instance.setSpriteName("grounds/hell_zone/" + 5 + "/var" + (1) + ".tmx");
        instance.setTags("golem", "bull", "imp", "fire");
        instance.setIds("golem_boss");
        instance.setCount(300);

        // BOSS

        instance = bossLevel("hell_boss" + (0), index + 20);
        // The boss map path is the same folder-5 map that tier 4 uses.
        instance.setSpriteName("grounds/hell_zone/" + 5 + "/var" + (1) + ".tmx");
        instance.setTags("imp", "golem", "doggi", "bull", "fire");
        // Only the boss level is given three ids. Every other level here is given one.
        instance.setIds("hell_boss_1", "hell_boss_2", "hell_boss_3");
        // The boss is the only Hell level given the GameBalance.levelMultipliers table.
        instance.setLevelStats(GameBalance.levelMultipliers);
        // The boss level's common_key value is 5 here, while the Ocean and Space bosses use 30.
        instance.addNumericStats("common_key", 5);
    }

    /**
     * The four hooks below are empty, like the ZoneBase defaults. The base constructor calls them
     * after populate.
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

    @Override
    protected void setupTraps() {

    }
}
