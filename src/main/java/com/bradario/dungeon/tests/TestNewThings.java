/*
 * Manual balance harness that runs as soon as it is constructed: the constructor calls
 * testNewThings, which logs begin and end markers around testHeroExpAndChestExp. The routines read
 * item definitions from Database, build items through the ThingGenerator builder, and print stat
 * maps, prices and hero-experience figures through DarkUtils, so results are read from the log
 * rather than asserted. They share no instance state; the only class-level data is the static
 * testChances table.
 */
package com.bradario.dungeon.tests;

import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.balance.Balance;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.db.Database;
import com.bradario.dungeon.db.data.ThingData;
import com.bradario.dungeon.test.model.EStats;
import com.bradario.dungeon.test.model.HeroLevel;
import com.bradario.dungeon.test.model.ThingModel;
import com.bradario.dungeon.test.thinggenerator.ThingGenerator;

import java.util.Iterator;

public class TestNewThings {
    /**
     * Maps integer keys 4 down to 1 to float weights; OrderedMap keeps insertion order, so
     * iteration runs from key 4 to key 1.
     */
    private static OrderedMap testChances = new OrderedMap();

    static {
        testChances.put(4, 0.5f);
        testChances.put(3, 1f);
        testChances.put(2, 9f);
        testChances.put(1, 90f);

    }

    public TestNewThings() {
        testNewThings();
    }

    /**
     * test generator combine stats
     */
    private void manyItemsTest() {
        // Walks every stored value, skipping anything that is not ThingData as well as weapons and
        // materials, then builds 25 grade-4 items per remaining entry (i runs 5 to 29) and logs
        // only those whose stat map text mentions ammo.
        Iterator iterator = Database.getValues().values().iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            if (!(element instanceof ThingData)) continue;
            ThingData thingData = (ThingData) element;
            if (thingData.type.equals("weapon") || thingData.type.equals("material")) {
                continue;
            }

            for (int i = 5; i < 30; i++) {
                ThingModel t = ThingGenerator.create()
                        .Id(thingData.getId())
                        .Grade(4)
                        .build();
                String stats = t.getStatsMap().toString();
                if (stats.contains("ammo")) {
                    DarkUtils.log("item.id: " + t.getId() + ", stats: " + stats);
                }
            }

        }
    }

    /**
     * test combine one stat from generator stat or base stat
     */
    private void oneItemTest() {
        ThingData d = Database.get(ThingData.class, "w_autopistol");
        String stat = "";

        // Steps through 0, 10, ..., 490, so 50 grade-1 autopistols are generated; each stat map is
        // logged, tagged with the loop level, only when its text contains the damage key.
        for (int level = 0; level < 500; level += 10) {
            ThingModel model = ThingGenerator.create().Id(d.getId()).Grade(1).build();

            stat = model.getStatsMap().toString();

            if (stat.contains(EStats.DAMAGE)) {
                DarkUtils.log("level: " + level + ", stat: " + stat);
            }
        }
    }

    private static void printItem(ThingModel t) {
        DarkUtils.printMsgFormat("grade: {0}, up:{1}, sell:{2}, buy:{3}",
                t.getGrade(), t.getUpgradeLevel(),
                t.getSellPriceLabel(),
                t.getBuyPrice() + "");
    }

    private static void printItemSellPrice(String id, int grade, int heroLevel) {
        ThingModel t = ThingGenerator.create()
                .Id(id)
                .Grade(grade)
                .build();
        printItem(t);
    }

    private static void upgradeItem(ThingModel t, int n) {
        for (int i = 0; i < n; i++) {
            t.upgrade();
        }
    }

    private void sellPriceVsChestPrice() {
        ThingData d = Database.get(ThingData.class, "w_autopistol");
        int plus = 500;
        // With a step of 500 the rows cover hero levels 1, 501, ..., 9501, twenty in all, each
        // listing both chest prices followed by the autopistol at grades 1 to 4.
        for (int heroLevel = 1; heroLevel < 10000; heroLevel += plus) {
            long cp = Balance.calcCoinsChestPrice(heroLevel);
            long hp = Balance.calcHashChestPrice(heroLevel);
            DarkUtils.log("--------------------------- HERO LEVEL: " + heroLevel);
            DarkUtils.log("coins chest: " + cp);
            DarkUtils.log("hash chest: " + hp);
            printItemSellPrice(d.getId(), 1, heroLevel);
            printItemSellPrice(d.getId(), 2, heroLevel);
            printItemSellPrice(d.getId(), 3, heroLevel);
            printItemSellPrice(d.getId(), 4, heroLevel);
        }
    }

    private void testHeroExpAndChestExp() {
        HeroLevel exp = new HeroLevel();
        int plus = 5;
        for (int level = 1; level < 500; level += plus) {
            long exper = exp.calcNextLevelUpXp();
            long chestPrice = Balance.calcCoinsChestPrice(level);
            long chestExp = Balance.calcChestExp(exp.getLevel());
            // Integer division truncates: 1000 xp needed at 300 xp per chest gives 3 chests, and
            // chestSumPrice multiplies that count by the coin chest price.
            long chestCount = exper / chestExp;
            long chestSumPrice = chestCount * chestPrice;
            DarkUtils
                    .printMsgFormat("hero lvl:{0}, exp:{1}, chestExp:{2}, chestCount:{3}, chestSumPrice:{4}",
                            exp.getLevel(), exper, chestExp, chestCount, chestSumPrice);
            // Levelling the hero by the same step as the loop puts the next row five levels
            // higher; chestPrice reads the loop counter, while chestExp and the printed level read
            // the hero object.
            for (int i = 0; i < plus; i++) {
                exp.doLevelUp();
            }
        }
    }

    private void testNewThings() {
        DarkUtils.println("TestNewThings begin");
        testHeroExpAndChestExp();
        DarkUtils.println("TestNewThings end");
    }
}
