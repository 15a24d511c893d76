package com.bradario.dungeon.rate;

/**
 * Static counter that can be read and incremented.
 */
public class LaunchCounter {
    /**
     * Static, so there is one count per process, starting at zero on every run.
     */
    private static int count = 0;

    public static int getCount() {
        return count;
    }

    public static void increment() {
        count++;
    }
}
