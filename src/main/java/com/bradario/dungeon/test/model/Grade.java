/*
 * Quality tiers for items. acceptValues loads one tier's upgrade chances, hash price divisor,
 * upgrade cap, rollback chance and UI and drop colors from Balance and Colors onto this instance.
 * Tiers are numbered B = 1, A = 2, S = 3 and R = 4; TYPE_ZERO lies outside the valid range. The
 * static helpers check a grade number and step it up.
 */
package com.bradario.dungeon.test.model;

import com.badlogic.gdx.graphics.Color;
import com.bradario.dungeon.balance.Balance;
import com.bradario.dungeon.common.Colors;

/**
 * Параметры качества (грейда) шмоток
 */
public class Grade {
    public static final int TYPE_ZERO = 0;
    public static final int TYPE_B = 1;
    public static final int TYPE_A = 2;
    public static final int TYPE_S = 3;
    public static final int TYPE_R = 4;

    public static final int MAX_GRADE = 4;

    public int startUpgradeChance;
    public int chanceStep;
    public int startUpgradeHashPrice;
    public int upgradeHashPriceDivider;
    public int upgradeMax;
    public int rollbackChance;
    public Color uiColor;
    public Color dropColor;
    public int grade = 1;

    public Grade() {
        // A new Grade starts with tier B values.
        acceptValues(TYPE_B);
    }

    /**
     * The start chance and start hash price are the same for every tier; the rest depends on the
     * tier. Returns this so calls can be chained.
     */
    public Grade acceptValues(int grade) {
        this.grade = grade;
        startUpgradeChance = Balance.GRADE_START_UPGRADE_CHANCE;
        startUpgradeHashPrice = Balance.GRADE_START_UPGRADE_HASH_PRICE;

        if (grade == TYPE_A) {
            chanceStep = Balance.GRADE_CHANCE_STEP_A;
            upgradeMax = Balance.GRADE_UPGRADE_MAX_A;
            upgradeHashPriceDivider = Balance.GRADE_UPGRADE_HASH_PRICE_DIVIDER_A;
            rollbackChance = Balance.GRADE_ROLLBACK_CHANCE_A;
            uiColor = Colors.THING_UNIQUE;
            dropColor = Colors.THING_UNIQUE_DROP;
        } else if (grade == TYPE_S) {
            chanceStep = Balance.GRADE_CHANCE_STEP_S;
            upgradeMax = Balance.GRADE_UPGRADE_MAX_S;
            upgradeHashPriceDivider = Balance.GRADE_UPGRADE_HASH_PRICE_DIVIDER_S;
            rollbackChance = Balance.GRADE_ROLLBACK_CHANCE_S;
            uiColor = Colors.THING_LEGENDARY;
            dropColor = Colors.THING_LEGENDARY_DROP;
        } else if (grade == TYPE_R) {
            chanceStep = Balance.GRADE_CHANCE_STEP_R;
            upgradeMax = Balance.GRADE_UPGRADE_MAX_R;
            upgradeHashPriceDivider = Balance.GRADE_UPGRADE_HASH_PRICE_DIVIDER_R;
            rollbackChance = Balance.GRADE_ROLLBACK_CHANCE_R;
            uiColor = Colors.THING_EPIC;
            dropColor = Colors.THING_EPIC_DROP;
        } else {
            chanceStep = Balance.GRADE_CHANCE_STEP_B;
            upgradeMax = Balance.GRADE_UPGRADE_MAX_B;
            upgradeHashPriceDivider = Balance.GRADE_UPGRADE_HASH_PRICE_DIVIDER_B;
            rollbackChance = Balance.GRADE_ROLLBACK_CHANCE_B;
            uiColor = Colors.THING_COMMON;
            dropColor = Colors.THING_COMMON_DROP;
        }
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

    public static boolean validGrade(int grade){
        // Valid grades are 1 to 4; TYPE_ZERO fails.
        if(grade < Grade.TYPE_B || grade > MAX_GRADE) return false;
        return true;
    }

    /**
     * +1 если возможно
     */
    public static int inc(int grade){
        // Capped at MAX_GRADE: inc(3) is 4 and inc(4) stays 4. The lower bound is not checked, so
        // inc(0) is 1.
        return grade < Grade.MAX_GRADE ? grade + 1 : grade;
    }


}
