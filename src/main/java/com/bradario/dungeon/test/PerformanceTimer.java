/*
 * Named stopwatch for rough timing. start stores the current nanoTime under a key in a concurrent
 * map; end removes it, logs the elapsed time and returns it in whole milliseconds.
 */
package com.bradario.dungeon.test;

import com.badlogic.gdx.Gdx;

import java.util.concurrent.ConcurrentHashMap;

public class PerformanceTimer {
    private static final String TAG = "PerformanceTimer";
    private static final ConcurrentHashMap<String, Long> timers = new ConcurrentHashMap<>();

    /**
     * Запустить таймер
     */
    public static void start(String key) {
        // Calling start again with the same key overwrites the earlier start time.
        timers.put(key, System.nanoTime());
    }

    /**
     * Остановить таймер и вывести время
     */
    public static long end(String key) {
        Long startTime = timers.remove(key);
        if (startTime == null) {
            Gdx.app.log(TAG, "No start() for key: " + key);
            // -1 marks a key that was never started or was already ended.
            return -1;
        }

        long durationNs = System.nanoTime() - startTime;
        // Integer division truncates: 1,999,999 ns gives 1 ms.
        long durationMs = durationNs / 1_000_000;

        Gdx.app.log(TAG, key + " = " + durationMs + " ms (" + (durationMs / 1000f) + " s)");
        return durationMs;
    }
}
