/*
 * Holds shared string keys as public static fields, each value matching its field name in lower
 * case.
 */
package com.bradario.dungeon.common;

public class Strings {
    public static String resume = "resume";
    public static String EXP = "exp";
    public static String ITEMS = "items";

    public static String BONUS_STATS = "bonus_stats";

    public static String LEAVE_BATTLE = "leave_battle";
    public static String REWARD_CELL = "reward_cell";

    public static String question_circle = "question_circle";

}
