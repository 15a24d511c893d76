/*
 * Keeps one registry of cooldowns keyed by their key, restores and saves their state through the
 * settings store, and drives them from frame deltas. register either resumes saved times or starts
 * a fresh run from synced time, then adds the cooldown to the map. updateTimers ticks fastTimer
 * while any cooldown has ready set and slowTimer otherwise. When a timer completes, it requests
 * the synced time and updates the ready cooldowns, or every cooldown for the slow timer. save
 * writes the state under key-prefixed names and clears ready.
 */
package com.bradario.dungeon.cache;

import clock.sync.TimeSync;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.storage.SettingsStore;
import com.bradario.dungeon.ui.Countdown;

import java.util.HashMap;

public class CooldownManager {

    /**
     * Created on the first getInstance call, and every static entry point goes through it.
     */
    private static CooldownManager instance;
    /**
     * Keyed by Cooldown.key, so registering a second cooldown with the same key replaces the first
     * in the map.
     */
    private HashMap<String, Cooldown> cooldowns = new HashMap<>();
    // ticks only cooldowns that ready == true
    private Countdown fastTimer = new Countdown(1, new Countdown.CountdownListener() {
        @Override
        public void onComplete() {
            TimeSync.request(createTickTask(false));
        }
    });
    /**
     * Its tick task passes forceUpdate true, so each registered cooldown is updated whether or not
     * ready is set.
     */
    private Countdown slowTimer = new Countdown(10, new Countdown.CountdownListener() {
        @Override
        public void onComplete() {
            TimeSync.request(createTickTask(true));
        }
    });

    public static void register(Cooldown cooldown, Cooldown.Listener listener) {
        getInstance().load(cooldown, listener);
    }

    public static void activate(String key) {
        getInstance().activateCooldown(key);
    }

    public static void save(String key) {
        getInstance().saveCooldown(key);
    }

    public static void updateTimers(float delta) {
        getInstance().tickAll(delta);
    }

    public static void start(Cooldown task, Cooldown.Listener listener) {
        getInstance().schedule(task, listener);
    }

    // restores the saved state of the cooldown and registers it
    private void load(Cooldown cooldown, Cooldown.Listener listener) {
        restore(cooldown, listener);
        cooldowns.put(cooldown.key, cooldown);
    }

    private TimeSync.Callback createTickTask(boolean forceUpdate) {
        return new TimeSync.Callback() {
            @Override
            public void onFailure() {
                // When the time cannot be obtained, each registered cooldown's listener gets
                // onReady instead of a tick.
                for (Cooldown cooldown : cooldowns.values()) {
                    cooldown.notifyReady();
                }
            }

            @Override
            public void onTime(long currentTime) {
                for (Cooldown cooldown : cooldowns.values()) {
                    // Cooldown.update itself ignores inactive cooldowns, so this filter only
                    // narrows which active ones advance.
                    if (cooldown.ready || forceUpdate) {
                        cooldown.update(currentTime);
                    }
                }
            }
        };
    }

    /**
     * Tests the ready flag rather than active, and this choice picks fastTimer over slowTimer in
     * tickAll.
     */
    private boolean isAnyActive() {
        for (Cooldown cooldown : cooldowns.values()) {
            if (cooldown.ready) {
                return true;
            }
        }
        return false;
    }

    public static CooldownManager getInstance() {
        if (instance == null) {
            instance = new CooldownManager();
        }
        return instance;
    }


    private void restore(final Cooldown cooldown, Cooldown.Listener listener) {
        final SettingsStore settings = GameData.getInstance().getFlatKeeper();
        // Stored names are the key followed by a suffix, so the key "chest" reads "chestisActive".
        boolean wasActive = settings.getBoolean(cooldown.key + "isActive", false);
        boolean wasReady = settings.getBoolean(cooldown.key + "isReady", false);
        long endTime = settings.getLong(cooldown.key + "endTime", 0);
        long currentTime = settings.getLong(cooldown.key + "currentTime", 0);
        boolean wasActiveNotReady = (wasActive || wasReady);
        // A cooldown saved as finished also resumes with its saved times, so the first update at a
        // later synced time reaches endTime and reports the finish. A cooldown with neither flag
        // saved starts a new full-length run.
        if (wasActiveNotReady) {
            cooldown.setTimes(currentTime, endTime);
            cooldown.start(listener);
        } else {
            schedule(cooldown, listener);
        }
    }

    private void activateCooldown(String key) {
        // The key must already be registered; otherwise get returns null and the assignment throws
        // a NullPointerException.
        Cooldown cooldown = cooldowns.get(key);
        cooldown.ready = true;
    }

    private void saveCooldown(String key) {
        SettingsStore settings = GameData.getInstance().getFlatKeeper();
        Cooldown cooldown = cooldowns.get(key);
        settings.putBoolean(cooldown.key + "isActive", cooldown.active);
        // isReady is saved from isFinished, not from the ready field.
        settings.putBoolean(cooldown.key + "isReady", cooldown.isFinished());
        settings.putLong(cooldown.key + "endTime", cooldown.endTime);
        settings.putLong(cooldown.key + "currentTime", cooldown.currentTime);
        // Clearing ready lets tickAll fall back to slowTimer once no other cooldown has ready set.
        cooldown.ready = false;
    }

    private void tickAll(float delta) {
        if (isAnyActive()) {
            fastTimer.tick(delta);
        } else {
            slowTimer.tick(delta);
        }
    }

    private void schedule(final Cooldown cooldown, final Cooldown.Listener listener) {
        TimeSync.request(new TimeSync.Callback() {
            @Override
            public void onFailure() {
                cooldown.notifyReady();
            }

            @Override
            public void onTime(long currentTime) {
                // The end time is the synced time plus scaledDuration, so setScale must run before
                // scheduling or the duration is zero.
                cooldown.setTimes(currentTime, currentTime + cooldown.scaledDuration);
                cooldown.start(listener);
            }
        });
    }
}
