/*
 * Integer quest states whose order QuestSort relies on: COMPLETE 0 sorts before OPEN 1, which
 * sorts before CLOSE 2.
 */
package com.bradario.dungeon.quests.constants;

public class QuestState {
    public static int CLOSE = 2;
    public static int OPEN = 1;
    public static int COMPLETE = 0;
}
