package com.bradario.dungeon.test.rating;

/**
 * Static counter that can be read and incremented.
 */
public class GameStatistics {
    /**
     * Static, so there is one count per process, starting at zero on every run.
     */
    private static int count = 0;

    public static int getBattleCount() {
        return count;
    }

    public static void incBattleCount() {
        count++;
    }
}
