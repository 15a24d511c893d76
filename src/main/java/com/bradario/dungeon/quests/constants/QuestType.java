/*
 * The three quest kinds; QuestCoreData filters stored quests by kind, and the controller shows one
 * kind at a time.
 */
package com.bradario.dungeon.quests.constants;

public enum QuestType {
    DAILY, ACHIEVEMENT, PROGRESS
}
