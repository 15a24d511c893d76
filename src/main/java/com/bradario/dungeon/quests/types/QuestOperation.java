/*
 * Ways to change progress: INC adds to the stored count, and SET overwrites it.
 */
package com.bradario.dungeon.quests.types;

public enum QuestOperation {
    INC, SET;
}
