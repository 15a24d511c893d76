/*
 * Holds one parameter key for quest cards, named reward_taken.
 */
package com.bradario.dungeon.quests.constants;

public class QuestCardParam {
    public static final String reward_taken = "reward_taken";
}
