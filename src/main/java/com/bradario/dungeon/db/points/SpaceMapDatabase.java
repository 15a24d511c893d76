/*
 * Registers the space-zone map points into the shared map passed to the constructor. As in the
 * hell and ocean tables, only addAny adds entries. It builds twenty-one of them: five rounds of
 * bonus, gold, hash and exp points plus one boss point, all on the same zone map file. Indices are
 * literal even numbers that continue right after the ocean range, and every gold point names the
 * same boss.
 */
package com.bradario.dungeon.db.points;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.balance.Balance;
import com.bradario.dungeon.test.model.EStats;

public class SpaceMapDatabase extends MapDatabase
{

    public SpaceMapDatabase(ObjectMap values)
    {
        super(values);
    }

    /**
     * All entries are built here, and the remaining hooks stay empty from the base class.
     */
    @Override
    protected void addAny()
    {
        // Indices start at 104 and rise by 2. For example, space_exp0 is 110, space_bonus1 is 112,
        // space_exp4 is 142 and space_boss0 is 144. Since they are literals, inserting an entry
        // means shifting the later numbers by hand. Every bonus point in this table gives HP 30.
        createBonusData("space_bonus0", 104)
                .TmxFile("grounds/space_zone/1/var1.tmx")
                .Monsters("alien", "bubbleal", "geek")
                .Bosses("alien_boss")
                .StatCommon(EStats.HP, 30f);
        // Gold GiftCount rises by 500 per round, from 9000 to 11000, and exp rises by 50, from 900
        // to 1100, while each hash point is fixed at 10. The first gold and exp amounts equal the
        // last ocean ones.
        createGoldData("space_gold0", 106)
                .TmxFile("grounds/space_zone/1/var1.tmx")
                .Monsters("alien", "glassbrain", "geek")
                .Bosses("bubblea_bossl")
                .GiftCount(9000);
        createHashData("space_hash0", 108)
                .TmxFile("grounds/space_zone/1/var1.tmx")
                .Monsters("dish", "glassbrain", "bubbleal")
                .Bosses("glassbrain_boss")
                .GiftCount(10);
        createExpData("space_exp0", 110)
                .TmxFile("grounds/space_zone/1/var1.tmx")
                .Monsters("dish", "geek", "glassbrain")
                .Bosses("geek_boss")
                .GiftCount(900);

        // This bonus point lists only two monster kinds, the fewest of any entry in the table.
        createBonusData("space_bonus1", 112)
                .TmxFile("grounds/space_zone/1/var1.tmx")
                .Monsters("alien", "bubbleal")
                .Bosses("alien_boss")
                .StatCommon(EStats.HP, 30f);
        createGoldData("space_gold1", 114)
                .TmxFile("grounds/space_zone/1/var1.tmx")
                .Monsters("glassbrain", "bubbleal", "geek")
                .Bosses("bubblea_bossl")
                .GiftCount(9500);
        createHashData("space_hash1", 116)
                .TmxFile("grounds/space_zone/1/var1.tmx")
                .Monsters("dish", "bubbleal", "geek", "glassbrain")
                .Bosses("dish_boss")
                .GiftCount(10);
        createExpData("space_exp1", 118)
                .TmxFile("grounds/space_zone/1/var1.tmx")
                .Monsters("dish", "bubbleal", "geek", "glassbrain")
                .Bosses("glassbrain_boss")
                .GiftCount(950);

        createBonusData("space_bonus2", 120)
                .TmxFile("grounds/space_zone/1/var1.tmx")
                .Monsters("dish", "bubbleal", "glassbrain", "geek")
                .Bosses("alien_boss")
                .StatCommon(EStats.HP, 30f);
        createGoldData("space_gold2", 122)
                .TmxFile("grounds/space_zone/1/var1.tmx")
                .Monsters("dish", "bubbleal", "glassbrain", "alien")
                .Bosses("bubblea_bossl")
                .GiftCount(10000);
        createHashData("space_hash2", 124)
                .TmxFile("grounds/space_zone/1/var1.tmx")
                .Monsters("dish", "bubbleal", "alien", "geek")
                .Bosses("dish_boss")
                .GiftCount(10);
        createExpData("space_exp2", 126)
                .TmxFile("grounds/space_zone/1/var1.tmx")
                .Monsters("dish", "bubbleal", "glassbrain", "geek")
                .Bosses("glassbrain_boss")
                .GiftCount(1000);

        createBonusData("space_bonus3", 128)
                .TmxFile("grounds/space_zone/1/var1.tmx")
                .Monsters("dish", "bubbleal", "alien", "geek")
                .Bosses("alien_boss")
                .StatCommon(EStats.HP, 30f);
        createGoldData("space_gold3", 130)
                .TmxFile("grounds/space_zone/1/var1.tmx")
                .Monsters("dish", "glassbrain", "alien", "geek")
                .Bosses("bubblea_bossl")
                .GiftCount(10500);
        createHashData("space_hash3", 132)
                .TmxFile("grounds/space_zone/1/var1.tmx")
                .Monsters("bubbleal", "glassbrain", "alien", "geek")
                .Bosses("geek_boss")
                .GiftCount(10);
        // This is the only regular point here with five monster kinds, the same count as the boss
        // point's list.
        createExpData("space_exp3", 134)
                .TmxFile("grounds/space_zone/1/var1.tmx")
                .Monsters("dish", "bubbleal", "glassbrain", "alien", "geek")
                .Bosses("glassbrain_boss")
                .GiftCount(1050);

        createBonusData("space_bonus4", 136)
                .TmxFile("grounds/space_zone/1/var1.tmx")
                .Monsters("dish", "bubbleal", "geek", "glassbrain")
                .Bosses("alien_boss")
                .StatCommon(EStats.HP, 30f);
        createGoldData("space_gold4", 138)
                .TmxFile("grounds/space_zone/1/var1.tmx")
                .Monsters("dish", "geek", "glassbrain", "alien")
                .Bosses("bubblea_bossl")
                .GiftCount(11000);
        createHashData("space_hash4", 140)
                .TmxFile("grounds/space_zone/1/var1.tmx")
                .Monsters("bubbleal", "geek", "glassbrain", "alien")
                .Bosses("dish_boss")
                .GiftCount(10);
        createExpData("space_exp4", 142)
                .TmxFile("grounds/space_zone/1/var1.tmx")
                .Monsters("dish", "bubbleal", "glassbrain", "alien")
                .Bosses("geek_boss")
                .GiftCount(1100);

        // The boss point carries all five zone monsters, three bosses, the shared Balance grade
        // chances and a common_key drop value of 30, the same as the ocean boss.
        createBossData("space_boss0", 144)
                .TmxFile("grounds/space_zone/1/var1.tmx")
                .Monsters("dish", "bubbleal", "geek", "glassbrain", "alien")
                .Bosses("space_boss_1", "space_boss_2", "space_boss_3")
                .GradeChances(Balance.BOSS_GRADE_CHANCES)
                .DropChances("common_key", 30);
    }
}
