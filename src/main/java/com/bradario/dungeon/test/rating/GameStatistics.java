package com.bradario.dungeon.test.rating;

/**
 * Counts the battles finished in this session (DungeonScreen counts one each time the player
 * leaves the end window for the menu). The roulette reads it to open a free spin every few
 * battles.
 */
public class GameStatistics {
    /**
     * Static and not saved, so there is one count per process, starting at zero on every run.
     */
    private static int battleCount = 0;

    public static int getBattleCount() {
        return battleCount;
    }

    public static void incBattleCount() {
        battleCount++;
    }
}
