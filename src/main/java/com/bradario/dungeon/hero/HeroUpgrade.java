/*
 * Holds an upgrade's level together with the parameters of its price curve, and prices buying
 * several levels at once. totalCost reads the current level but does not change it; the level is
 * raised separately through setLevel, addLevel or setLevelClamped.
 */
package com.bradario.dungeon.hero;

import com.badlogic.gdx.math.MathUtils;
import com.bradario.dungeon.balance.GameBalance;

public class HeroUpgrade {

    public static int defaultLevel = 1;
    /**
     * Уровень улучшения
     */
    private int level = 1;

    /*Cost equation parameters*/
    /**
     * Множитель бонуса
     */
    private transient  float bonusStep = 0.25f;

    /**
     * Стартовая цена
     */
    private transient int startPrice = 100;

    /**
     * Экспонента цены
     */
    private transient float priceExp = 1.5f;

    public HeroUpgrade(int level, float bonusStep, int startPrice, float priceExp) {
        this.level = level;
        this.bonusStep = bonusStep;
        this.startPrice = startPrice;
        this.priceExp = priceExp;
    }


    /**
     * Sums floor(startPrice * i^priceExp) for each level i from the current level up to, but not
     * including, level + amount. With the defaults at level 1 and amount 2 this gives 100 +
     * floor(282.84) = 382. An amount of zero or less skips the loop and costs 0.
     */
    public int totalCost(int amount) {
        double sum = 0;
        for (int i = level, end = level + amount; i < end; i++) {
            sum += Math.floor(startPrice * Math.pow(i, priceExp));
        }
        return (int) sum;
    }


    public float getBonusStep() {
        return bonusStep;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Sets the level, clamped between 1 and the balance cap.
     */
    public void setLevelClamped(int v) {
        // Only this setter bounds the level; setLevel and addLevel store whatever they are given,
        // including values below 1.
        v = MathUtils.clamp(v, 1, GameBalance.maxRewardCap);
        setLevel(v);
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void addLevel(int level) {
        this.level += level;
    }

    @Override
    public String toString() {
        return "HeroUpgrade{" +
                "level=" + level +
                ", bonusStep=" + bonusStep +
                ", startPrice=" + startPrice +
                ", priceExp=" + priceExp +
                '}';
    }

}
