/*
 * Holds tunable balance values as mutable static fields and derives rewards from them. The static
 * initializer seeds the level and upgrade multiplier maps, gives each stat name a cost of 1 or 2
 * in itemCosts, and fills a private list with four stat names. calculateReward adds the costs of a
 * weapon's stats to its level, grade bonus and skill bonus, raises the total to levelExponent and
 * scales the result by rewardScale. growthFormula supplies the base-plus-power curve that
 * defaultGrowthRate uses.
 */
package com.bradario.dungeon.balance;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.hero.StatNames;
import com.bradario.dungeon.hero.WeaponModel;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.progress.Stat;

public class GameBalance {
    public static int weaponUpgradeBase = 10;
    public static int weaponUpgradeStep = 5;
    public static int weaponUpgradeGrowth = 2;

    public static int armorUpgradeBase = 10;
    public static int armorUpgradeStep = 5;
    public static int armorUpgradeGrowth = 2;

    public static int droneUpgradeBase = 20;
    public static int droneUpgradeStep = 5;
    public static int droneUpgradeGrowth = 2;

    public static int abilityUpgradeBase = 20;

    public static float experienceMultiplier = 9f;
    public static long baseReward = 1;
    public static int shieldCapacity = 20;
    public static int coinBonusMultiplier = 9;
    public static int startingLevelGap = 3;

    public static float spawnRateBase = 1f;
    public static float difficultyScale = 10f;
    public static float enemySpeedFactor = 1.5f;
    public static float maxSpeedBoost = 20f;
    public static int maxTimeSeconds = 9999;
    public static int maxRewardCap = 3000;

    public static float damageReduction = 0.75f;
    public static float critChance = 0.2f;
    public static int bossWaveInterval = 5;
    public static float zoomLimit = 5f;

    public static int levelCap = 50;
    public static float dropRateMultiplier = 1f;
    public static int scoreThreshold = 50;
    public static double smoothingFactor = 0.7f;
    public static int maxHealth = 100;
    public static int killStreakLength = 5;
    public static int xpPerLevel = 50;
    public static int maxAmmo = 100;
    public static int maxEnergy = 150;
    public static int shopPriceCap = 200;
    public static int respawnDelay = 5;
    public static int comboWindow = 2;

    public static OrderedMap<Integer, Float> levelMultipliers = new OrderedMap<>();
    public static int maxPlayerLevel = 25;
    public static OrderedMap<Integer, Float> upgradeMultipliers = new OrderedMap<>();
    /**
     * Stat names missing from this map count as 0 in calculateReward.
     */
    public static OrderedMap<String, Integer> itemCosts = new OrderedMap<>();
    private static Array<String> unlockedWeaponIds = new Array<String>();
    public static float levelExponent = 0.5f;
    /**
     * Multiplier applied to the power term in calculateReward.
     */
    private static long rewardScale = 1000;

    static {
        // Only level 1 is seeded in each multiplier map, and both entries are 100.
        levelMultipliers.put(1, 100f);
        upgradeMultipliers.put(1, 100f);

        itemCosts.put(StatNames.MOVE_SPEED, 1);
        itemCosts.put(StatNames.JUMP, 1);
        itemCosts.put(StatNames.ACCURACY, 1);
        itemCosts.put(StatNames.MANA_CONSUME, 1);
        itemCosts.put(StatNames.HP, 1);
        itemCosts.put(StatNames.MP, 1);
        itemCosts.put(StatNames.DEFENSE, 1);
        itemCosts.put(StatNames.DODGE, 1);
        itemCosts.put(StatNames.XP, 1);
        itemCosts.put(StatNames.GOLD, 1);
        itemCosts.put(StatNames.COOLDOWN, 2);
        itemCosts.put(StatNames.DAMAGE, 2);
        itemCosts.put(StatNames.HEADSHOT_DAMAGE, 2);
        itemCosts.put(StatNames.CRIT_CHANCE, 2);
        itemCosts.put(StatNames.CRIT_DAMAGE, 2);
        itemCosts.put(StatNames.AMMO, 2);
        itemCosts.put(StatNames.SHOT_DELAY, 2);
        itemCosts.put(StatNames.RELOAD_DELAY, 2);

        unlockedWeaponIds.add(StatNames.HP);
        unlockedWeaponIds.add(StatNames.MP);
        unlockedWeaponIds.add(StatNames.DEFENSE);
        unlockedWeaponIds.add(StatNames.DAMAGE);
    }

    /**
     * Returns base * (1 + growth^level); for example, base 10, growth 2 and level 3 give 10 + 10 *
     * 8 = 90.
     */
    public static double growthFormula(double base, double growth, double level) {
        return base + base * Math.pow(growth, level);
    }

    public static long calculateReward(WeaponModel weapon) {
        int level = weapon.getLevel();
        // Grade 1 adds nothing and each grade above it adds 50, so grade 3 gives 100.
        int gradeReward = 50 * (weapon.getGrade() - 1);
        int skillReward = weapon.hasSkill() ? 10 : 0;
        int totalStatsValue = 0;

        for (Stat stat : weapon.getStatMap().values()) {
            // The two-argument get returns 0 for a stat with no cost entry instead of null.
            totalStatsValue += itemCosts.get(stat.name, 0);
        }

        double base = rewardScale;
        // With levelExponent 0.5 this is a square root: level 4, stats costing 5, grade 1 and no
        // skill give sqrt(9) = 3, so the reward is 1000 * 3 = 3000.
        double powerFactor = (double) Math.pow((double) (level + totalStatsValue + gradeReward + skillReward), levelExponent);

        // floor followed by the cast to long drops any fractional part of the scaled value.
        return (long) Math.floor(base * powerFactor);
    }

    public static long scaleTimeBonus(long time) {
        // Multiplication happens before integer division, so time 7 gives 3000 + 21000 / 20 = 3000
        // + 1050 = 4050.
        return 3000 + (time * 3000) / 20;
    }

    public static double defaultGrowthRate() {
        // Uses the inventory grade as the growth with exponent 0.5, so grade 4 gives 1 + 1 *
        // sqrt(4) = 3.
        return growthFormula(1, GameData.getInstance().getInventory().getGrade(), 0.5);
    }
}
