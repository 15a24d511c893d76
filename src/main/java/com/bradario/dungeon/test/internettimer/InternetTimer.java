/*
 * Countdown timer driven by times supplied from outside rather than by the local clock.
 * addListener makes it active and fires onStart. Each update while active stores the given time,
 * reports the remaining milliseconds through onTick, and once currentTime reaches endTime makes it
 * inactive and fires onEnd. Listener is a no-op base class whose callbacks can be overridden.
 */
package com.bradario.dungeon.test.internettimer;

import com.bradario.dungeon.common.CalendarUtils;

public class InternetTimer {
    public long maxTime;
    /**
     * Starting at -1 against an end of 0 means isReady stays false until set is called.
     */
    public long currentTime = -1, endTime = 0;
    public String tag;
    public boolean needUpdate = false;
    public boolean isActive = false;
    private Listener listener;

    private void check(long currentTimeInMS) {
        if (isReady()) {
            isActive = false;
            onEnd();
        }
    }

    public void addListener(InternetTimer.Listener listener) {
        this.listener = listener;
        isActive = true;
        onStart();
    }

    public void clearListener() {
        this.listener = null;
    }

    public boolean isReady() {
        // Reached exactly at endTime, since the test uses >=.
        return currentTime >= endTime;
    }

    public void onEnd() {
        if (listener != null) {
            listener.onEnd();
        }
    }

    public void onNoInternet() {
        if (listener != null) {
            listener.onNoInternet();
        }
    }

    public void onStart() {
        if (listener != null) {
            listener.onStart();
        }
    }

    public void onTick(long timeInMS) {
        if (listener != null) {
            listener.onTick(timeInMS);
        }
    }

    public void set(long currentTimeInMS, long endTimeInMS) {
        currentTime = currentTimeInMS;
        endTime = endTimeInMS;
    }

    public void setMaxTime(float maxTimeInHours) {
        // Hours become milliseconds and are truncated to a long; 0.5 gives half of ONE_HOUR_IN_MS.
        maxTime = (long) (CalendarUtils.ONE_HOUR_IN_MS * maxTimeInHours);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void update(long currentTimeInMS) {
        if (isActive) {
            currentTime = currentTimeInMS;
            // The remaining time is passed before the end check, so the last tick can report zero
            // or a negative value.
            onTick(endTime - currentTimeInMS);
            check(currentTimeInMS);
        }
    }



    public static class Listener {

        public void onEnd() {

        }

        public void onNoInternet() {
        }

        public void onStart() {

        }

        public void onTick(long timeInMS) {

        }
    }
}
