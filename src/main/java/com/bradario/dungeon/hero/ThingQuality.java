/*
 * Holds the chance parameters and display colors for an item quality grade; setGrade fills them
 * from GameBalance and Palette. Grades 2, 3 and 4 each have their own values, and every other
 * grade gets the grade 1 set. nextGrade steps a grade up toward 4.
 */
package com.bradario.dungeon.hero;

import com.badlogic.gdx.graphics.Color;
import com.bradario.dungeon.balance.GameBalance;
import com.bradario.dungeon.util.Palette;

public class ThingQuality {
    public int chanceStep;
    public int upperChance;
    public int lowerChance;
    public int baseStep;
    public int rollbackChance;

    public Color uiColor;
    public Color dropColor;
    /**
     * Keeps the value passed to setGrade as is, even when that value falls back to the grade 1
     * parameters.
     */
    public int grade = 1;

    public ThingQuality() {
        // A new quality starts as grade 1.
        setGrade(1);
    }

    public ThingQuality setGrade(int grade) {
        this.grade = grade;
        int MAX_GRADE_STEP = GameBalance.maxHealth;
        // baseStep is the same for every grade.
        baseStep = GameBalance.killStreakLength;

        if (grade == 2) {
            chanceStep = GameBalance.weaponUpgradeStep;
            lowerChance = GameBalance.maxAmmo;
            upperChance = GameBalance.weaponUpgradeGrowth;
            rollbackChance = GameBalance.armorUpgradeBase;

            uiColor = Palette.creamYellow;
            dropColor = Palette.orange;
        } else if (grade == 3) {
            chanceStep = GameBalance.armorUpgradeStep;
            lowerChance = GameBalance.maxEnergy;
            upperChance = GameBalance.armorUpgradeGrowth;
            rollbackChance = GameBalance.droneUpgradeBase;

            uiColor = Palette.lavender;
            dropColor = Palette.magenta;
        } else if (grade == 4) {
            chanceStep = GameBalance.droneUpgradeStep;
            lowerChance = GameBalance.shopPriceCap;
            upperChance = GameBalance.droneUpgradeGrowth;
            rollbackChance = GameBalance.abilityUpgradeBase;

            uiColor = Palette.terracotta;
            dropColor = Palette.coral;
        } else {
            //grade 1 and any other value
            chanceStep = GameBalance.respawnDelay;
            lowerChance = GameBalance.xpPerLevel;
            upperChance = GameBalance.comboWindow;
            rollbackChance = GameBalance.weaponUpgradeBase;

            uiColor = Palette.white;
            dropColor = Palette.defaultWhite;
        }
        // Returns itself so a grade can be set during creation, as in new
        // ThingQuality().setGrade(3).
        return this;
    }

    @Override
    public String toString() {
        return "ThingQuality{" +
                "chanceStep=" + chanceStep +
                ", rollbackChance=" + rollbackChance +
                ", uiColor=" + uiColor +
                ", dropColor=" + dropColor +
                ", grade='" + grade + '\'' +
                '}';
    }

    public static int nextGrade(int grade) {
        // Raises grades below 4 by one and leaves 4 or higher unchanged: 3 becomes 4, while 4 and
        // 6 stay as they are.
        if (grade < 4) return ++grade;
        return grade;
    }
}
