/*
 * Tracks one countdown between a current time and an end time, and reports its lifecycle to a
 * single listener. start stores the listener, marks the cooldown active and reports the start.
 * Each update while active stores the fetched time and reports the remaining time as a tick. Once
 * currentTime reaches endTime, the update clears active and reports the finish. The notify methods
 * do nothing until a listener has been set.
 */
package com.bradario.dungeon.cache;

import com.bradario.dungeon.util.TimeFormatter;

public class Cooldown {
    public String key;
    public long scaledDuration;
    /**
     * With the defaults of -1 and 0, isFinished returns false until setTimes supplies real times.
     */
    public long currentTime = -1;
    public long endTime = 0;
    public boolean ready = false;
    public boolean active = false;
    private Listener listener;

    private void checkFinished(long fetchedTime) {
        if (isFinished()) {
            active = false;
            notifyFinished();
        }
    }

    public boolean isFinished() {
        // The comparison is inclusive: currentTime 5000 with endTime 5000 counts as finished.
        return currentTime >= endTime;
    }

    public void notifyFinished() {
        if (listener != null)
            listener.onFinish();
    }

    public void notifyReady() {
        if (listener != null)
            listener.onReady();
    }

    public void notifyStarted() {
        if (listener != null)
            listener.onStart();
    }

    public void notifyTick(long delta) {
        if (listener != null)
            listener.onTick(delta);
    }

    public void setTimes(long currentTime, long endTime) {
        this.currentTime = currentTime;
        this.endTime = endTime;
    }

    public void setScale(float duration) {
        // The duration is multiplied by TimeFormatter.millisPerHour and the cast truncates toward
        // zero, so 0.5 gives half of that factor.
        scaledDuration = (long) (duration * TimeFormatter.millisPerHour);
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void update(long fetchedTime) {
        if (active) {
            currentTime = fetchedTime;
            // The tick gets the time remaining until endTime, which becomes zero or negative on
            // the update that finishes the cooldown.
            notifyTick(endTime - currentTime);
            checkFinished(fetchedTime);
        }
    }

    public void start(Listener listener) {
        this.listener = listener;
        active = true;
        notifyStarted();
    }

    public static class Listener {

        public void onFinish() {
            throw null;
        }

        public void onReady() {
            throw null;
        }

        public void onStart() {
            throw null;
        }

        public void onTick(long delta) {
            throw null;
        }
    }
}
