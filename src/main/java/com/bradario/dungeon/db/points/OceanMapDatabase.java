/*
 * Registers the ocean-zone map points into the shared map passed to the constructor. Only addAny
 * is overridden, and it adds twenty-one entries: five rounds of bonus, gold, hash and exp points
 * plus one boss point. Each entry gets a map file, monsters, bosses, and either a reward amount or
 * a stat bonus. Power indices are written as literals rather than counted, and every entry uses
 * the same zone map file.
 */
package com.bradario.dungeon.db.points;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.balance.Balance;
import com.bradario.dungeon.test.model.EStats;

public class OceanMapDatabase extends MapDatabase {

    public OceanMapDatabase(ObjectMap values) {
        super(values);
    }

    /**
     * The other hooks keep the base class's empty bodies, so everything for this zone is created
     * here.
     */
    @Override
    protected void addAny() {
        // Indices are odd numbers starting at 63 and rising by 2 per entry. For example,
        // ocean_bonus0 is 63, ocean_exp0 is 69, ocean_bonus1 is 71, ocean_exp4 is 101 and
        // ocean_boss0 is 103. Because they are literals, adding or moving an entry means
        // renumbering the later ones by hand.
        createBonusData("ocean_bonus0", 63)
                .TmxFile("grounds/ocean_zone/1/var1.tmx")
                .Monsters("horse", "shell", "mermaid")
                .Bosses("shell_boss")
                .StatCommon(EStats.HP, 30f);
        // Gold GiftCount grows by 500 per round, from 7000 to 9000, and exp grows by 50, from 700
        // to 900. Every hash point keeps a GiftCount of 10.
        createGoldData("ocean_gold0", 65)
                .TmxFile("grounds/ocean_zone/1/var1.tmx")
                .Monsters("shell", "mermaid", "sharky")
                .Bosses("mermaid_boss")
                .GiftCount(7000);
        createHashData("ocean_hash0", 67)
                .TmxFile("grounds/ocean_zone/1/var1.tmx")
                .Monsters("mermaid", "sharky", "sponge")
                .Bosses("sharky_boss")
                .GiftCount(10);
        createExpData("ocean_exp0", 69)
                .TmxFile("grounds/ocean_zone/1/var1.tmx")
                .Monsters("sharky", "sponge", "horse")
                .Bosses("sponge_boss")
                .GiftCount(700);

        // From this round on, each regular point lists four monster kinds instead of three.
        createBonusData("ocean_bonus1", 71)
                .TmxFile("grounds/ocean_zone/1/var1.tmx")
                .Monsters("horse", "shell", "mermaid", "sharky")
                .Bosses("horse_boss")
                .StatCommon(EStats.HP, 30f);
        createGoldData("ocean_gold1", 73)
                .TmxFile("grounds/ocean_zone/1/var1.tmx")
                .Monsters("shell", "mermaid", "sharky", "sponge")
                .Bosses("sharky_boss")
                .GiftCount(7500);
        createHashData("ocean_hash1", 75)
                .TmxFile("grounds/ocean_zone/1/var1.tmx")
                .Monsters("shell", "mermaid", "sharky", "horse")
                .Bosses("mermaid_boss")
                .GiftCount(10);
        createExpData("ocean_exp1", 77)
                .TmxFile("grounds/ocean_zone/1/var1.tmx")
                .Monsters("mermaid", "sharky", "horse", "sponge")
                .Bosses("shell_boss")
                .GiftCount(750);

        // The bonus points in rounds 2 and 4 give DAMAGE 2, while rounds 0, 1 and 3 give HP 30.
        createBonusData("ocean_bonus2", 79)
                .TmxFile("grounds/ocean_zone/1/var1.tmx")
                .Monsters("mermaid", "sharky", "horse", "sponge")
                .Bosses("sponge_boss")
                .StatCommon(EStats.DAMAGE, 2f);
        createGoldData("ocean_gold2", 81)
                .TmxFile("grounds/ocean_zone/1/var1.tmx")
                .Monsters("shell", "mermaid", "sharky", "horse")
                .Bosses("horse_boss")
                .GiftCount(8000);
        createHashData("ocean_hash2", 83)
                .TmxFile("grounds/ocean_zone/1/var1.tmx")
                .Monsters("shell", "mermaid", "sharky", "sponge")
                .Bosses("sharky_boss")
                .GiftCount(10);
        createExpData("ocean_exp2", 85)
                .TmxFile("grounds/ocean_zone/1/var1.tmx")
                .Monsters("horse", "shell", "mermaid", "sharky")
                .Bosses("sponge_boss")
                .GiftCount(800);

        createBonusData("ocean_bonus3", 87)
                .TmxFile("grounds/ocean_zone/1/var1.tmx")
                .Monsters("horse", "shell", "mermaid", "sharky")
                .Bosses("shell_boss")
                .StatCommon(EStats.HP, 30f);
        createGoldData("ocean_gold3", 89)
                .TmxFile("grounds/ocean_zone/1/var1.tmx")
                .Monsters("shell", "mermaid", "sharky", "sponge")
                .Bosses("shell_boss")
                .GiftCount(8500);
        createHashData("ocean_hash3", 91)
                .TmxFile("grounds/ocean_zone/1/var1.tmx")
                .Monsters("shell", "mermaid", "sharky", "horse")
                .Bosses("sharky_boss")
                .GiftCount(10);
        createExpData("ocean_exp3", 93)
                .TmxFile("grounds/ocean_zone/1/var1.tmx")
                .Monsters("mermaid", "sharky", "horse", "sponge")
                .Bosses("horse_boss")
                .GiftCount(850);

        createBonusData("ocean_bonus4", 95)
                .TmxFile("grounds/ocean_zone/1/var1.tmx")
                .Monsters("mermaid", "sharky", "horse", "sponge")
                .Bosses("mermaid_boss")
                .StatCommon(EStats.DAMAGE, 2f);
        createGoldData("ocean_gold4", 97)
                .TmxFile("grounds/ocean_zone/1/var1.tmx")
                .Monsters("shell", "mermaid", "sharky", "horse")
                .Bosses("horse_boss")
                .GiftCount(9000);
        createHashData("ocean_hash4", 99)
                .TmxFile("grounds/ocean_zone/1/var1.tmx")
                .Monsters("shell", "mermaid", "sharky", "sponge")
                .Bosses("sponge_boss")
                .GiftCount(10);
        createExpData("ocean_exp4", 101)
                .TmxFile("grounds/ocean_zone/1/var1.tmx")
                .Monsters("horse", "shell", "mermaid", "sharky")
                .Bosses("sharky_boss")
                .GiftCount(900);

        // The boss point lists all five zone monsters and three bosses. It uses the shared Balance
        // grade chances and a common_key drop value of 30.
        createBossData("ocean_boss0", 103)
                .TmxFile("grounds/ocean_zone/1/var1.tmx")
                .Monsters("horse", "sharky", "mermaid", "shell", "sponge")
                .Bosses("ocean_boss_1", "ocean_boss_2", "ocean_boss_3")
                .GradeChances(Balance.BOSS_GRADE_CHANCES)
                .DropChances("common_key", 30);
    }
}
