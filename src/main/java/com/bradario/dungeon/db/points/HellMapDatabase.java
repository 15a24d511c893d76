/*
 * Registers the hell-zone map points into the shared map passed to the constructor. Only addAny
 * does any work here. It creates twenty-one entries through the base class's typed creators. Each
 * entry is stored under its id and then given a map file, monster list, boss list, and either a
 * reward amount or a stat bonus. Power indices come from a running counter, so the order of
 * entries decides each point's index.
 */
package com.bradario.dungeon.db.points;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.balance.Balance;
import com.bradario.dungeon.test.model.EStats;

public class HellMapDatabase extends MapDatabase {

    public HellMapDatabase(ObjectMap values) {
        super(values);
    }

    /**
     * Left empty, so this zone's boss point comes only from the hell_boss0 entry built in addAny.
     */
    @Override
    protected void addBossPoints() {

    }

    @Override
    protected void addAny() {
        // k is post-incremented once per entry, so indices run from 0 to 20. For example,
        // hell_bonus0 gets 0, hell_exp0 gets 3, hell_bonus1 gets 4, hell_exp4 gets 19 and
        // hell_boss0 gets 20. Inserting or reordering an entry shifts the index of every entry
        // after it.
        int k = 0;
        // Bonus points take a stat bonus through StatCommon instead of a GiftCount. The first
        // three rounds use HP 10 and the last two use DAMAGE 2.
        createBonusData("hell_bonus0", k++)
                .TmxFile("grounds/hell_zone/tutor/var1.tmx")
                .Monsters("doggi", "bull", "imp")
                .Bosses("golem_boss")
                .StatCommon(EStats.HP, 10f);
        // Gold GiftCount climbs by 500 per round, from 1000 here to 3000 in the last round. Exp
        // climbs by 50, from 100 to 300, while hash stays at 10 in every round.
        createGoldData("hell_gold0", k++)
                .TmxFile("grounds/hell_zone/1/var1.tmx")
                .Monsters("golem", "bull", "imp")
                .Bosses("bull_boss")
                .GiftCount(1000);
        createHashData("hell_hash0", k++)
                .TmxFile("grounds/hell_zone/1/var2.tmx")
                .Monsters("golem", "bull", "imp")
                .Bosses("golem_boss")
                .GiftCount(10);
        createExpData("hell_exp0", k++)
                .TmxFile("grounds/hell_zone/1/var1.tmx")
                .Monsters("golem", "bull", "fire")
                .Bosses("doggi_boss")
                .GiftCount(100);

        // This round switches to the zone's folder 2. Each later round moves up one folder and
        // ends at folder 5, which the boss point reuses.
        createBonusData("hell_bonus1", k++)
                .TmxFile("grounds/hell_zone/2/var1.tmx")
                .Monsters("doggi", "bull", "golem")
                .Bosses("doggi_boss")
                .StatCommon(EStats.HP, 10f);
        createGoldData("hell_gold1", k++)
                .TmxFile("grounds/hell_zone/2/var1.tmx")
                .Monsters("golem", "bull", "imp")
                .Bosses("bull_boss")
                .GiftCount(1500);
        createHashData("hell_hash1", k++)
                .TmxFile("grounds/hell_zone/2/var1.tmx")
                .Monsters("golem", "fire", "imp")
                .Bosses("bull_boss")
                .GiftCount(10);
        createExpData("hell_exp1", k++)
                .TmxFile("grounds/hell_zone/2/var1.tmx")
                .Monsters("golem", "fire", "bull", "imp")
                .Bosses("bull_boss")
                .GiftCount(150);

        createBonusData("hell_bonus2", k++)
                .TmxFile("grounds/hell_zone/3/var1.tmx")
                .Monsters("golem", "bull", "imp")
                .Bosses("bull_boss")
                .StatCommon(EStats.HP, 10f);
        createGoldData("hell_gold2", k++)
                .TmxFile("grounds/hell_zone/3/var1.tmx")
                .Monsters("golem", "bull", "doggi")
                .Bosses("fire_boss")
                .GiftCount(2000);
        createHashData("hell_hash2", k++)
                .TmxFile("grounds/hell_zone/3/var1.tmx")
                .Monsters("golem", "bull", "fire", "imp")
                .Bosses("fire_boss")
                .GiftCount(10);
        createExpData("hell_exp2", k++)
                .TmxFile("grounds/hell_zone/3/var1.tmx")
                .Monsters("imp", "fire", "golem")
                .Bosses("fire_boss")
                .GiftCount(200);

        createBonusData("hell_bonus3", k++)
                .TmxFile("grounds/hell_zone/4/var1.tmx")
                .Monsters("doggi", "bull", "imp")
                .Bosses("fire_boss")
                .StatCommon(EStats.DAMAGE, 2f);
        createGoldData("hell_gold3", k++)
                .TmxFile("grounds/hell_zone/4/var1.tmx")
                .Monsters("golem", "bull", "imp")
                .Bosses("imp_boss")
                .GiftCount(2500);
        createHashData("hell_hash3", k++)
                .TmxFile("grounds/hell_zone/4/var1.tmx")
                .Monsters("golem", "bull", "fire", "imp")
                .Bosses("imp_boss")
                .GiftCount(10);
        createExpData("hell_exp3", k++)
                .TmxFile("grounds/hell_zone/4/var1.tmx")
                .Monsters("golem", "bull", "doggi", "fire")
                .Bosses("imp_boss")
                .GiftCount(250);

        createBonusData("hell_bonus4", k++)
                .TmxFile("grounds/hell_zone/5/var1.tmx")
                .Monsters("doggi", "bull", "imp")
                .Bosses("imp_boss")
                .StatCommon(EStats.DAMAGE, 2f);
        createGoldData("hell_gold4", k++)
                .TmxFile("grounds/hell_zone/5/var1.tmx")
                .Monsters("golem", "bull", "fire")
                .Bosses("golem_boss")
                .GiftCount(3000);
        createHashData("hell_hash4", k++)
                .TmxFile("grounds/hell_zone/5/var1.tmx")
                .Monsters("fire", "imp", "bull")
                .Bosses("golem_boss")
                .GiftCount(10);
        createExpData("hell_exp4", k++)
                .TmxFile("grounds/hell_zone/5/var1.tmx")
                .Monsters("golem", "bull", "imp", "fire")
                .Bosses("golem_boss")
                .GiftCount(300);

        // The single boss point lists three bosses and takes its grade chances from the shared
        // Balance table. It sets a common_key drop value of 5, below the 30 used by the ocean and
        // space boss points.
        createBossData("hell_boss0", k++)
                .TmxFile("grounds/hell_zone/5/var1.tmx")
                .Monsters("imp", "golem", "doggi", "bull", "fire")
                .Bosses("hell_boss_1", "hell_boss_2", "hell_boss_3")
                .GradeChances(Balance.BOSS_GRADE_CHANCES)
                .DropChances("common_key", 5);
    }

    /**
     * Empty like the other remaining hooks, but the base constructor still calls it after addAny
     * and addBossPoints.
     */
    @Override
    protected void addBonusPoints() {


    }

    @Override
    protected void addOpenPoints() {

    }

    @Override
    protected void addGiftPoints() {

    }
}
