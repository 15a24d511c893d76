/*
 * Times named sections for console output: start records System.nanoTime under a name, and end
 * prints the elapsed seconds to four decimals and drops the name.
 */
package com.bradario.dungeon.utils;

import java.util.HashMap;
import java.util.Map;

public class TrackTimer {
    private static final Map<String, Long> timers = new HashMap<>();

    public static void start(String name) {
        timers.put(name, System.nanoTime());
    }

    public static void end(String name) {
        Long start = timers.get(name);
        if (start == null) {
            // An end with no matching start, or a second end, only prints a notice.
            System.out.println("[Timer] " + name + ": не вызывался start()");
            return;
        }
        // Nanoseconds to seconds, e.g. 1 500 000 000 ns gives 1.5000.
        double seconds = (System.nanoTime() - start) / 1_000_000_000.0;
        System.out.println("[Timer] " + name + ": " + String.format("%.4f", seconds) + " сек");
        timers.remove(name);
    }
}
