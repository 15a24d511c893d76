package com.bradario.dungeon.util;

/**
 * Shared string key constants; every user reads the same value from here.
 */
public class StringKeys {
    public static String resumeKey = "resume";
    public static String expKey = "exp";
    public static String itemsKey = "items";

    public static String bonusStatsKey = "bonus_stats";

    public static String leaveBattleKey = "leave_battle";
    public static String rewardCellKey = "reward_cell";

    public static String questionCircleKey = "question_circle";

}
