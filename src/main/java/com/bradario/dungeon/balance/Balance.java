/*
 * Holds the game's tuning values as mutable static fields, plus the formulas that turn them into
 * prices, chest rewards and scaled item stats. Most formulas go through calcBasicKoef, which works
 * out start*(1+x^exp), so a level or power raises a start value along a fractional-power curve.
 * The no-argument overloads read the current hero level through GameManager, so a hero must exist
 * when they are called. The static block fills the grade-chance maps, the per-stat price weights
 * read by calcPriceForThing and the stat list read by scaleStatMod.
 */
package com.bradario.dungeon.balance;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.StatMod;
import com.bradario.dungeon.test.model.EStats;
import com.bradario.dungeon.test.model.ThingModel;

public class Balance {

    public static long START_WAVE = 1;
    public static final int BOSS_POINT_QUALITY_CHANCE_BONUS = 5;

    // HERO
    public static long COINS_START = 10_000;
    public static long COINS_MAX = 50_000_000;
    public static int LEVEL_REWARD_HASHES = 50;
    public static float HERO_LEVEL_BASE_EXP = 20;
    public static float HERO_LEVEL_EXPONENT_EXP = 1.5f;
    public static int HERO_LEVEL_MAX_LEVEL = 9999;

    // HERO UPGRADE
    public static int HERO_UPGRADE_MAX = 3000;
    public static float HERO_UPGRADE_PRICE_EXP = 0.75f;
    public static int HP_UPGRADE_START_PRICE = 50;
    public static float HP_UPGRADE_BONUS_STEP = 5f;
    public static int DAMAGE_UPGRADE_START_PRICE = 5;
    public static float DAMAGE_UPGRADE_BONUS_STEP = 0.2f;
    public static int MP_UPGRADE_START_PRICE = 50;
    public static float MP_UPGRADE_BONUS_STEP = 1f;

    public static int RESURRECT_HASH_PRICE = 25;

    // GRADE
    public static int GRADE_START_UPGRADE_CHANCE = 100;
    public static int GRADE_START_UPGRADE_HASH_PRICE = 5;
    public static int GRADE_CHANCE_STEP_B = 5, GRADE_CHANCE_STEP_A = 5, GRADE_CHANCE_STEP_S = 5, GRADE_CHANCE_STEP_R = 5;
    public static int GRADE_UPGRADE_MAX_B = 10, GRADE_UPGRADE_MAX_A = 10, GRADE_UPGRADE_MAX_S = 20, GRADE_UPGRADE_MAX_R = 20;
    public static int GRADE_UPGRADE_HASH_PRICE_DIVIDER_B = 2, GRADE_UPGRADE_HASH_PRICE_DIVIDER_A = 2,
            GRADE_UPGRADE_HASH_PRICE_DIVIDER_S = 2, GRADE_UPGRADE_HASH_PRICE_DIVIDER_R = 2;
    public static int GRADE_ROLLBACK_CHANCE_B = 50, GRADE_ROLLBACK_CHANCE_A = 100, GRADE_ROLLBACK_CHANCE_S = 150, GRADE_ROLLBACK_CHANCE_R = 200;
    /**
     * Grade chance tables keyed by grade; the static block fills only grade 1, with 100.
     */
    public static OrderedMap BOSS_GRADE_CHANCES = new OrderedMap();
    public static OrderedMap MONSTER_GRADE_CHANCES = new OrderedMap();

    public static int DUNGEON_MAX_MONSTER_ON_SCREEN = 11;
    public static float DUNGEON_TIME_TO_NEXT_MICROWAVE = 1f;
    public static float DUNGEON_TIME_FOR_GENERATE_MICROWAVE = 10f;
    public static int DUNGEON_MIN_MICROWAVE_COUNT = 9;
    public static int DUNGEON_MIN_MONSTERS_IN_MICROWAVE = 3;
    public static float PET_MOVE_VALUE = 9f;

    // price weight of each stat when pricing a thing
    public static OrderedMap statPriceWeight = new OrderedMap();

    /**
     * Only stats in this list are rescaled by scaleStatMod; the static block fills it with HP, MP,
     * DEFENSE and DAMAGE.
     */
    private static Array allowedStats;

    /**
     * Exponent applied to item power in scaleStatMod: power 32 gives a factor of 32^0.2 = 2.
     */
    public static float THING_POWER_EXP = .2f;

    public static double THING_MODEL_UPGRADE_PRICE_EXP = 0.7f;
    public static int ACTIVE_SKILL_MAX_LEVEL = 20;
    public static double ACTIVE_SKILL_PRICE_EXP = 1.1f;

    static {
        BOSS_GRADE_CHANCES.put(1, 100f);

        MONSTER_GRADE_CHANCES.put(1, 100f);

        // Weights summed per stat mod in calcPriceForThing; a stat missing from this map adds 0,
        // and weight-2 stats raise the price faster than weight-1 stats.
        statPriceWeight.put(EStats.MOVE_SPEED, 1);
        statPriceWeight.put(EStats.JUMP, 1);
        statPriceWeight.put(EStats.ACCURACY, 1);
        statPriceWeight.put(EStats.MANA_CONSUME, 1);
        statPriceWeight.put(EStats.HP, 1);
        statPriceWeight.put(EStats.MP, 1);
        statPriceWeight.put(EStats.DEFENSE, 1);
        statPriceWeight.put(EStats.DODGE, 1);
        statPriceWeight.put(EStats.XP, 1);
        statPriceWeight.put(EStats.GOLD, 1);
        statPriceWeight.put(EStats.COOLDOWN, 2);
        statPriceWeight.put(EStats.DAMAGE, 2);
        statPriceWeight.put(EStats.HEADSHOT_DAMAGE, 2);
        statPriceWeight.put(EStats.CRIT_CHANCE, 2);
        statPriceWeight.put(EStats.CRIT_DAMAGE, 2);
        statPriceWeight.put(EStats.AMMO, 2);
        statPriceWeight.put(EStats.SHOT_DELAY, 2);
        statPriceWeight.put(EStats.RELOAD_DELAY, 2);

        allowedStats = new Array();
        allowedStats.add(EStats.HP);
        allowedStats.add(EStats.MP);
        allowedStats.add(EStats.DEFENSE);
        allowedStats.add(EStats.DAMAGE);
    }

    public static float coinsItemPriceExp = .5f;
    public static float chestCoinsPriceExp = .4f;
    public static float chestHashPriceExp = .3f;
    public static float chestExpExp = .75f;

    private static long startItemPrice = 1_000;
    private static long startCoinsChestPrice = 1_500;
    private static long startHashChestPrice = 10;
    private static long startChestExp = 5;


    /**
     * Level 4 gives 5 + 4^0.75*5 ≈ 19.1, which the cast truncates to 19.
     */
    public static long calcChestExp(long level) {
        return (long) calcBasicKoef(startChestExp, level, chestExpExp);
    }

    /**
     * Level 16 gives 1500 + 16^0.4*1500 ≈ 6047; level 0 gives the start price, 1500.
     */
    public static long calcCoinsChestPrice(long level) {
        return (long) calcBasicKoef(startCoinsChestPrice, level, chestCoinsPriceExp);
    }

    public static long calcHashChestPrice(long level) {
        return (long) calcBasicKoef(startHashChestPrice, level, chestHashPriceExp);
    }

    /**
     * Returns startValue*(1 + koef^exp), so koef 0 leaves startValue unchanged; a negative koef
     * with a fractional exp yields NaN, which the long casts in callers turn into 0.
     */
    public static double calcBasicKoef(double startValue, double koef, double exp) {
        return startValue + Math.pow(koef, exp) * startValue;
    }

    /**
     * Price grows with the square root (coinsItemPriceExp 0.5) of a score made of summed stat
     * weights, upgrade level, 50 per grade above 1 and 10 for a skill; e.g. grade 1, no upgrades,
     * no skill and HP plus DAMAGE mods give 1+2 = 3 and floor(1000*sqrt(3)) = 1732. A score of 0
     * gives price 0.
     */
    public static long calcPriceForThing(ThingModel m) {
        int upgradeLevel = m.getUpgradeLevel();
        int gradePrice = (m.getGrade() - 1) * 50;
        int skillBonus = m.hasSkill() ? 10 : 0;
        int statsSum = 0;
        for (Object statMod : m.getStatsMap().values()) {
            // The cast expects Integer values in the weight map; the default 0 covers stats
            // without a weight.
            statsSum += (Integer) Balance.statPriceWeight.get(((StatMod) statMod).name, 0);
        }

        double deg = (statsSum + upgradeLevel + gradePrice) + skillBonus;
        double k = Math.pow(deg, Balance.coinsItemPriceExp);
        double res = startItemPrice * k;
        return (long) Math.floor(res);
    }

    /**
     * Calculate the talent point price for the given hero level
     */
    public static long calcTalantPointPrice(long heroLevel) {
        // Integer arithmetic equal to 150 per level plus 3000: level 10 gives 30000/20 + 3000 =
        // 4500.
        return (heroLevel * 3000 / 20) + 3000;
    }

    public static double getRewardKoef() {
        // Reward multiplier 1 + sqrt(hero level): level 9 gives 4.
        return calcBasicKoef(1, GameManager.getInstance().getHero().getLevel(), .5f);
    }

    /**
     * Rescales the mods in place and returns the same map it was given.
     */
    public static OrderedMap scaleStatMod(OrderedMap statsMap, int power) {
        for (Object statMod : statsMap.values()) {
            scaleStatMod((StatMod) statMod, power);
        }
        return statsMap;
    }

    /**
     * Uses the current hero's level; the two overloads below do the same for the coins and hash
     * chest prices.
     */
    public static long calcChestExp() {
        return calcChestExp(GameManager.getInstance().getHero().getLevel());
    }

    public static long calcCoinsChestPrice() {
        return calcCoinsChestPrice(GameManager.getInstance().getHero().getLevel());
    }

    public static long calcHashChestPrice() {
        return calcHashChestPrice(GameManager.getInstance().getHero().getLevel());
    }

    private static void scaleStatMod(StatMod statMod, int power) {
        // contains with false compares by equals rather than identity; mods outside the list, or
        // not common, are left unchanged.
        if (allowedStats.contains(statMod.name, false))
            if (statMod.isCommon()) {
                // val and up are both multiplied by the same factor power^0.2, so power 1 leaves
                // them as they are and power 0 sets them to zero.
                float k = (float) Math.pow(power, THING_POWER_EXP);
                statMod.val *= k;
                statMod.up *= k;
            }
    }

}
