/*
 * Quest categories: dailies are re-dealt, and PROGRESS entries are claimed when they complete.
 */
package com.bradario.dungeon.quests.types;

public enum QuestType {
    DAILY, ACHIEVEMENT, PROGRESS
}
