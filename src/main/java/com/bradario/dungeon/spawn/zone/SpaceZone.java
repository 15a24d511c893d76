/*
 * Registers the Space zone's 21 level definitions in the shared object map through the ZoneBase
 * factories. The layout is the same as Ocean's: five tiers of bonus, gold, hash and exp levels,
 * then one boss, all using one map file. The prices come from a running index that goes up by 2
 * before each call after the first, from 104 to 144. Unlike Hell and Ocean, every bonus level here
 * adds HP and none adds DAMAGE.
 */
package com.bradario.dungeon.spawn.zone;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.balance.GameBalance;
import com.bradario.dungeon.data.defs.ItemDefinition;
import com.bradario.dungeon.hero.StatNames;

public class SpaceZone extends ZoneBase {
    public SpaceZone(ObjectMap<String, Object> objects) {
        super(objects);
    }

    @Override
    protected void populate() {
        ItemDefinition instance;
        // HP 30 is added to each of the five bonus levels.
        float HP = 30;
        // The first level uses 104 unchanged. Each of the 20 later `index += 2` steps passes the
        // new value, so the boss gets 104 + 40 = 144.
        int index = 104;

        instance = bonusLevel("space_bonus" + (0), index);
        // Every Space level resolves to "grounds/space_zone/1/var1.tmx".
        instance.setSpriteName("grounds/space_zone/" + (1) + "/var" + 1 + ".tmx");
        instance.setTags("alien", "bubbleal", "geek");
        instance.setIds("alien_boss");
        instance.addStat(StatNames.HP, HP);

        instance = goldLevel("space_gold" + (0), index += 2);
        instance.setSpriteName("grounds/space_zone/" + (1) + "/var" + 1 + ".tmx");
        instance.setTags("alien", "glassbrain", "geek");
        // All five gold levels in this zone are given this same id string.
        instance.setIds("bubblea_bossl");
        // Gold counts rise by 500 per tier, from 9000 to 11000. The first tier matches Ocean's
        // last gold count.
        instance.setCount(9000);

        instance = hashLevel("space_hash" + (0), index += 2);
        instance.setSpriteName("grounds/space_zone/" + (1) + "/var" + 1 + ".tmx");
        instance.setTags("dish", "glassbrain", "bubbleal");
        instance.setIds("glassbrain_boss");
        // Every Space hash level has a count of 10.
        instance.setCount(10);

        instance = expLevel("space_exp" + (0), index += 2);
        instance.setSpriteName("grounds/space_zone/" + (1) + "/var" + 1 + ".tmx");
        instance.setTags("dish", "geek", "glassbrain");
        instance.setIds("geek_boss");
        // Exp counts rise by 50 per tier, from 900 to 1100.
        instance.setCount(900);

        instance = bonusLevel("space_bonus" + (1), index += 2);
        instance.setSpriteName("grounds/space_zone/" + (1) + "/var" + 1 + ".tmx");
        // Bonus tier 1 has only two tags, the fewest of any level in this zone.
        instance.setTags("alien", "bubbleal");
        instance.setIds("alien_boss");
        instance.addStat(StatNames.HP, HP);

        instance = goldLevel("space_gold" + (1), index += 2);
        instance.setSpriteName("grounds/space_zone/" + (1) + "/var" + 1 + ".tmx");
        instance.setTags("glassbrain", "bubbleal", "geek");
        instance.setIds("bubblea_bossl");
        instance.setCount(9500);

        instance = hashLevel("space_hash" + (1), index += 2);
        instance.setSpriteName("grounds/space_zone/" + (1) + "/var" + 1 + ".tmx");
        instance.setTags("dish", "bubbleal", "geek", "glassbrain");
        instance.setIds("dish_boss");
        instance.setCount(10);

        instance = expLevel("space_exp" + (1), index += 2);
        instance.setSpriteName("grounds/space_zone/" + (1) + "/var" + 1 + ".tmx");
        instance.setTags("dish", "bubbleal", "geek", "glassbrain");
        instance.setIds("glassbrain_boss");
        instance.setCount(950);

        instance = bonusLevel("space_bonus" + (2), index += 2);
        instance.setSpriteName("grounds/space_zone/" + (1) + "/var" + 1 + ".tmx");
        instance.setTags("dish", "bubbleal", "glassbrain", "geek");
        instance.setIds("alien_boss");
        // Unlike the other zones, bonus tier 2 adds HP again rather than DAMAGE.
        instance.addStat(StatNames.HP, HP);

        instance = goldLevel("space_gold" + (2), index += 2);
        instance.setSpriteName("grounds/space_zone/" + (1) + "/var" + 1 + ".tmx");
        instance.setTags("dish", "bubbleal", "glassbrain", "alien");
        instance.setIds("bubblea_bossl");
        instance.setCount(10000);

        instance = hashLevel("space_hash" + (2), index += 2);
        instance.setSpriteName("grounds/space_zone/" + (1) + "/var" + 1 + ".tmx");
        instance.setTags("dish", "bubbleal", "alien", "geek");
        instance.setIds("dish_boss");
        instance.setCount(10);

        instance = expLevel("space_exp" + (2), index += 2);
        instance.setSpriteName("grounds/space_zone/" + (1) + "/var" + 1 + ".tmx");
        instance.setTags("dish", "bubbleal", "glassbrain", "geek");
        instance.setIds("glassbrain_boss");
        instance.setCount(1000);

        instance = bonusLevel("space_bonus" + (3), index += 2);
        instance.setSpriteName("grounds/space_zone/" + (1) + "/var" + 1 + ".tmx");
        instance.setTags("dish", "bubbleal", "alien", "geek");
        instance.setIds("alien_boss");
        instance.addStat(StatNames.HP, HP);

        instance = goldLevel("space_gold" + (3), index += 2);
        instance.setSpriteName("grounds/space_zone/" + (1) + "/var" + 1 + ".tmx");
        instance.setTags("dish", "glassbrain", "alien", "geek");
        instance.setIds("bubblea_bossl");
        instance.setCount(10500);

        instance = hashLevel("space_hash" + (3), index += 2);
        instance.setSpriteName("grounds/space_zone/" + (1) + "/var" + 1 + ".tmx");
        instance.setTags("bubbleal", "glassbrain", "alien", "geek");
        instance.setIds("geek_boss");
        instance.setCount(10);

        instance = expLevel("space_exp" + (3), index += 2);
        instance.setSpriteName("grounds/space_zone/" + (1) + "/var" + 1 + ".tmx");
        // Exp tier 3 takes five tags, as many as the boss level.
        instance.setTags("dish", "bubbleal", "glassbrain", "alien", "geek");
        instance.setIds("glassbrain_boss");
        instance.setCount(1050);

        instance = bonusLevel("space_bonus" + (4), index += 2);
        instance.setSpriteName("grounds/space_zone/" + (1) + "/var" + 1 + ".tmx");
        instance.setTags("dish", "bubbleal", "geek", "glassbrain");
        instance.setIds("alien_boss");
        instance.addStat(StatNames.HP, HP);

        instance = goldLevel("space_gold" + (4), index += 2);
        instance.setSpriteName("grounds/space_zone/" + (1) + "/var" + 1 + ".tmx");
        instance.setTags("dish", "geek", "glassbrain", "alien");
        instance.setIds("bubblea_bossl");
        instance.setCount(11000);

        instance = hashLevel("space_hash" + (4), index += 2);
        instance.setSpriteName("grounds/space_zone/" + (1) + "/var" + 1 + ".tmx");
        instance.setTags("bubbleal", "geek", "glassbrain", "alien");
        instance.setIds("dish_boss");
        instance.setCount(10);

        instance = expLevel("space_exp" + (4), index += 2);
        instance.setSpriteName("grounds/space_zone/" + (1) + "/var" + 1 + ".tmx");
        instance.setTags("dish", "bubbleal", "glassbrain", "alien");
        instance.setIds("geek_boss");
        instance.setCount(1100);

        // BOSS

        instance = bossLevel("space_boss" + (0), index += 2);
        instance.setSpriteName("grounds/space_zone/" + (1) + "/var" + 1 + ".tmx");
        instance.setTags("dish", "bubbleal", "geek", "glassbrain", "alien");
        // The boss is the only Space level given three ids.
        instance.setIds("space_boss_1", "space_boss_2", "space_boss_3");
        // The boss level is the only Space level given the level multiplier table.
        instance.setLevelStats(GameBalance.levelMultipliers);

        // The common_key value is 30, matching the Ocean boss.
        instance.addNumericStats("common_key", 30);
    }
}
