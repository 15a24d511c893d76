package com.bradario.dungeon.ui;

public class Countdown {
    protected float duration = 1;
    protected float remaining = 1;
    protected CountdownListener listener;

    public Countdown(float duration, CountdownListener listener) {
        // A duration of 0 makes getRemainingRatio divide by zero.
        this.duration = duration;
        this.remaining = this.duration;
        this.listener = listener;
    }


    /**
     * Forces this Countdown to finish immediately and calls the listener
     */
    public void complete() {
        // remaining is now 0, so the next tick calls onComplete again and restarts.
        remaining = 0;
        if (listener != null) listener.onComplete();
    }

    public float getDuration() {
        return duration;
    }

    public float getProgress() {
        return 1.0f - getRemainingRatio();
    }

    /**
     * Returns the remaining time as a fraction of the duration
     */
    public float getRemainingRatio() {
        return remaining / duration;
    }

    public float getRemaining() {
        return remaining;
    }

    public void reset() {
        remaining = duration;
    }

    public void setDuration(float seconds) {
        this.duration = seconds;
        reset();
    }

    /**
     * Completion is found on the tick after remaining reaches 0, then it loops. Example: duration
     * 1, delta 0.4 gives 0.6, 0.2, -0.2, then onComplete and 0.6.
     */
    public void tick(float delta) {
        if (remaining <= 0) {
            remaining = this.duration;
            if (listener != null) listener.onComplete();
        }
        // remaining can go negative, so progress can exceed 1.
        remaining -= delta;
        if (listener != null) listener.onTick(remaining);
    }

    public static class CountdownListener {
        public void onComplete() {
            // Subclasses must override this; the default throws.
            throw new NullPointerException();
        }

        public void onTick(float remaining) {
        }
    }
}
