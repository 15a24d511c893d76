/*
 * Registers the Ocean zone's 21 level definitions in the shared object map through the ZoneBase
 * factories. There are five tiers of bonus, gold, hash and exp levels, then a boss level. Unlike
 * Hell, the price comes from a running index that goes up by 2 before each call after the first,
 * so the prices run 63, 65 and so on up to 103. Every level uses the same map file. This class
 * keeps the base class's empty setup hooks.
 */
package com.bradario.dungeon.spawn.zone;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.balance.GameBalance;
import com.bradario.dungeon.data.defs.ItemDefinition;
import com.bradario.dungeon.hero.StatNames;

public class OceanZone extends ZoneBase {
    public OceanZone(ObjectMap<String, Object> objects) {
        super(objects);
    }

    @Override
    protected void populate() {
        ItemDefinition instance;
        // The HP bonus is 30 here, three times Hell's 10. Only bonus levels 0, 1 and 3 add it,
        // while bonus levels 2 and 4 add DAMAGE instead.
        float HP = 30;
        // The first call uses 63 as it stands. Each later `index += 2` returns the updated value,
        // so gold 0 gets 65, hash 0 gets 67, and after 20 steps the boss gets 63 + 40 = 103.
        int index = 63;

        instance = bonusLevel("ocean_bonus" + (0), index);
        // Every Ocean level resolves to "grounds/ocean_zone/1/var1.tmx". The brackets around 1 do
        // not change the result.
        instance.setSpriteName("grounds/ocean_zone/" + (1) + "/var" + 1 + ".tmx");
        instance.setTags("horse", "shell", "mermaid");
        instance.setIds("shell_boss");
        instance.addStat(StatNames.HP, HP);

        // The assignment expression passes the new index, 65, to goldLevel and also keeps it for
        // the next call. Moving or dropping one step would shift every later price.
        instance = goldLevel("ocean_gold" + (0), index += 2);
        instance.setSpriteName("grounds/ocean_zone/" + (1) + "/var" + 1 + ".tmx");
        instance.setTags("shell", "mermaid", "sharky");
        instance.setIds("mermaid_boss");
        // Gold counts rise by 500 per tier, from 7000 to 9000.
        instance.setCount(7000);

        instance = hashLevel("ocean_hash" + (0), index += 2);
        instance.setSpriteName("grounds/ocean_zone/" + (1) + "/var" + (1) + ".tmx");
        instance.setTags("mermaid", "sharky", "sponge");
        instance.setIds("sharky_boss");
        // Hash counts stay at 10 in every tier, as they do in Hell.
        instance.setCount(10);

        instance = expLevel("ocean_exp" + (0), index += 2);
        instance.setSpriteName("grounds/ocean_zone/" + (1) + "/var" + 1 + ".tmx");
        instance.setTags("sharky", "sponge", "horse");
        instance.setIds("sponge_boss");
        // Exp counts rise by 50 per tier, from 700 to 900.
        instance.setCount(700);

        instance = bonusLevel("ocean_bonus" + (1), index += 2);
        instance.setSpriteName("grounds/ocean_zone/" + (1) + "/var" + 1 + ".tmx");
        // From tier 1 on, most Ocean levels take four tags instead of three.
        instance.setTags("horse", "shell", "mermaid", "sharky");
        instance.setIds("horse_boss");
        instance.addStat(StatNames.HP, HP);

        instance = goldLevel("ocean_gold" + (1), index += 2);
        instance.setSpriteName("grounds/ocean_zone/" + (1) + "/var" + 1 + ".tmx");
        instance.setTags("shell", "mermaid", "sharky", "sponge");
        instance.setIds("sharky_boss");
        instance.setCount(7500);

        instance = hashLevel("ocean_hash" + (1), index += 2);
        instance.setSpriteName("grounds/ocean_zone/" + (1) + "/var" + 1 + ".tmx");
        instance.setTags("shell", "mermaid", "sharky", "horse");
        instance.setIds("mermaid_boss");
        instance.setCount(10);

        instance = expLevel("ocean_exp" + (1), index += 2);
        instance.setSpriteName("grounds/ocean_zone/" + (1) + "/var" + 1 + ".tmx");
        instance.setTags("mermaid", "sharky", "horse", "sponge");
        instance.setIds("shell_boss");
        instance.setCount(750);

        instance = bonusLevel("ocean_bonus" + (2), index += 2);
        instance.setSpriteName("grounds/ocean_zone/" + (1) + "/var" + 1 + ".tmx");
        instance.setTags("mermaid", "sharky", "horse", "sponge");
        instance.setIds("sponge_boss");
        // Bonus tier 2 adds DAMAGE 2 rather than HP. Bonus tier 4 does the same further down.
        instance.addStat(StatNames.DAMAGE, 2f);

        instance = goldLevel("ocean_gold" + (2), index += 2);
        instance.setSpriteName("grounds/ocean_zone/" + (1) + "/var" + 1 + ".tmx");
        instance.setTags("shell", "mermaid", "sharky", "horse");
        instance.setIds("horse_boss");
        instance.setCount(8000);

        instance = hashLevel("ocean_hash" + (2), index += 2);
        instance.setSpriteName("grounds/ocean_zone/" + (1) + "/var" + 1 + ".tmx");
        instance.setTags("shell", "mermaid", "sharky", "sponge");
        instance.setIds("sharky_boss");
        instance.setCount(10);

        instance = expLevel("ocean_exp" + (2), index += 2);
        instance.setSpriteName("grounds/ocean_zone/" + (1) + "/var" + 1 + ".tmx");
        instance.setTags("horse", "shell", "mermaid", "sharky");
        instance.setIds("sponge_boss");
        instance.setCount(800);

        instance = bonusLevel("ocean_bonus" + (3), index += 2);
        instance.setSpriteName("grounds/ocean_zone/" + (1) + "/var" + 1 + ".tmx");
        instance.setTags("horse", "shell", "mermaid", "sharky");
        instance.setIds("shell_boss");
        // Bonus tier 3 goes back to adding HP, so HP and DAMAGE bonuses alternate in this zone.
        instance.addStat(StatNames.HP, HP);

        instance = goldLevel("ocean_gold" + (3), index += 2);
        instance.setSpriteName("grounds/ocean_zone/" + (1) + "/var" + 1 + ".tmx");
        instance.setTags("shell", "mermaid", "sharky", "sponge");
        instance.setIds("shell_boss");
        instance.setCount(8500);

        instance = hashLevel("ocean_hash" + (3), index += 2);
        instance.setSpriteName("grounds/ocean_zone/" + (1) + "/var" + 1 + ".tmx");
        instance.setTags("shell", "mermaid", "sharky", "horse");
        instance.setIds("sharky_boss");
        instance.setCount(10);

        instance = expLevel("ocean_exp" + (3), index += 2);
        instance.setSpriteName("grounds/ocean_zone/" + (1) + "/var" + 1 + ".tmx");
        instance.setTags("mermaid", "sharky", "horse", "sponge");
        instance.setIds("horse_boss");
        instance.setCount(850);

        instance = bonusLevel("ocean_bonus" + (4), index += 2);
        instance.setSpriteName("grounds/ocean_zone/" + (1) + "/var" + 1 + ".tmx");
        instance.setTags("mermaid", "sharky", "horse", "sponge");
        instance.setIds("mermaid_boss");
        instance.addStat(StatNames.DAMAGE, 2f);

        instance = goldLevel("ocean_gold" + (4), index += 2);
        instance.setSpriteName("grounds/ocean_zone/" + (1) + "/var" + 1 + ".tmx");
        instance.setTags("shell", "mermaid", "sharky", "horse");
        instance.setIds("horse_boss");
        instance.setCount(9000);

        instance = hashLevel("ocean_hash" + (4), index += 2);
        instance.setSpriteName("grounds/ocean_zone/" + (1) + "/var" + 1 + ".tmx");
        instance.setTags("shell", "mermaid", "sharky", "sponge");
        instance.setIds("sponge_boss");
        instance.setCount(10);

        instance = expLevel("ocean_exp" + (4), index += 2);
        instance.setSpriteName("grounds/ocean_zone/" + (1) + "/var" + 1 + ".tmx");
        instance.setTags("horse", "shell", "mermaid", "sharky");
        instance.setIds("sharky_boss");
        instance.setCount(900);

        // BOSS

        instance = bossLevel("ocean_boss" + (0), index += 2);
        instance.setSpriteName("grounds/ocean_zone/" + (1) + "/var" + 1 + ".tmx");
        // The boss level lists all five tag names used in this zone.
        instance.setTags("horse", "sharky", "mermaid", "shell", "sponge");
        // The boss is the only Ocean level given three ids.
        instance.setIds("ocean_boss_1", "ocean_boss_2", "ocean_boss_3");
        instance.setLevelStats(GameBalance.levelMultipliers);
        // The common_key value is 30, the same as the Space boss and six times the Hell boss's 5.
        instance.addNumericStats("common_key", 30);
    }
}
