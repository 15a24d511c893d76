/*
 * Derives damage tier values for a StatTiers from the base ratios of the ammo, shot delay and
 * reload delay stats. scaleByLevel multiplies by (a*b+c)/a and scaleInverse by its reciprocal, so
 * one undoes the other. solveForValue searches for the ratio whose upgraded value, run through
 * scaleInverse, reaches a target cost.
 */
package com.bradario.dungeon.hero2;

import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.hero.StatNames;
import com.bradario.dungeon.progress.Stat;
import com.bradario.dungeon.progress.tiers.StatTiers;

public class StatCalculator {

    private static int costTier1 = 200;
    private static int costTier2 = 250;
    private static int costTier3 = 350;


    /**
     * Steps the ratio by 0.1 toward the target until valueAt is within 1 of it or 10000 steps have
     * run; with a=b=c=1, base 400 and factor 15, each step moves the value by 0.75, and 350 is
     * reached near ratio 20.
     */
    public static float solveForValue(float requiredAbsoluteValue,
                                      float initialRatio,
                                      float base,
                                      float upgradeFactor,
                                      float a, float bParam, float c) {

        // Начнем с начального приближения
        float currentRatio = initialRatio;
        float epsilon = 1f;  // Точность
        int maxIterations = 10000;  // Максимальное количество итераций
        int i = 0;

        while (i < maxIterations) {
            float currentAbsolute = valueAt(base, currentRatio, upgradeFactor, a, bParam, c);
            float delta = requiredAbsoluteValue - currentAbsolute;
            float absDelta = Math.abs(delta);
            int sign = (int) Math.signum(delta);
            if (absDelta > epsilon) {
                currentRatio += sign * 0.1f;
            } else {
                break;  // Мы достигли требуемой точности
            }
            i++;
        }

        return currentRatio;
    }

    public static float valueAt(float base, float step, float upgradeFactor, float a, float b, float c) {
        float upgraded = base + step * upgradeFactor;
        return scaleInverse(upgraded, a, b, c);
    }


    /**
     * Each of the three stat names must be in config, since a missing one makes get return null
     * before getBaseRatio is called.
     */
    public static StatTiers buildStats(OrderedMap<String, Stat> config) {
        StatTiers stats = StatTiers.forStat(StatNames.DAMAGE);
        float a = config.get(StatNames.AMMO).getBaseRatio();
        float b = config.get(StatNames.SHOT_DELAY).getBaseRatio();
        float c = config.get(StatNames.RELOAD_DELAY).getBaseRatio();


        // With a=b=c=1, tier1 is 200*2/1 = 400 and tier2 is 500.
        stats.tier1Value = scaleByLevel(costTier1, a, b, c);
        stats.tier2Value = scaleByLevel(costTier2, a, b, c);
        // The ratio StatTiers already holds serves as the search's starting guess.
        stats.tier3Ratio = solveForValue(costTier3, stats.tier3Ratio, stats.tier1Value, 15f, a, b, c);
        return stats;
    }

    public static float scaleByLevel(float base, float a, float b, float c) {
        return base * (b * a + c) / a;
    }

    public static float scaleInverse(float base, float a, float b, float c) {
        return base * a / (a * b + c);
    }

}
