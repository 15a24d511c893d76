/*
 * Status codes whose ascending order sets QuestComparator's sort.
 */
package com.bradario.dungeon.quests.types;

public class QuestStatus {
    public static int COMPLETED = 0;

    public static int IN_PROGRESS = COMPLETED + 1;

    public static int REWARDED = IN_PROGRESS + 1;
}
