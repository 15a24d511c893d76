package com.bradario.dungeon.ext;

public class DarkTimer {
    protected float duration = 1;
    protected float timerValue = 1;
    protected TimerListener listener;

    public DarkTimer(float duration, TimerListener listener) {
        // A duration of 0 makes getRemainingRatio divide by zero.
        this.duration = duration;
        this.timerValue = this.duration;
        this.listener = listener;
    }


    /**
     * Forces this DarkTimer to finish immediately and calls the listener
     */
    public void finish() {
        // timerValue restarts at the duration, as update does on completion.
        timerValue = this.duration;
        if (listener != null) listener.onFinish();
    }

    public float getMaxTimerValue() {
        return duration;
    }

    public float getNegativeProgress() {
        return 1.0f - getRemainingRatio();
    }

    /**
     * Returns the remaining time as a fraction of the duration
     */
    public float getRemainingRatio() {
        return timerValue / duration;
    }

    public float getTimerValue() {
        return timerValue;
    }

    public void reset() {
        timerValue = duration;
    }

    public void setMaxTimerValue(float seconds) {
        this.duration = seconds;
        reset();
    }

    /**
     * Completion is found on the update after timerValue reaches 0, then it loops. Example: duration
     * 1, delta 0.4 gives 0.6, 0.2, -0.2, then onFinish and 0.6.
     */
    public void update(float delta) {
        if (timerValue <= 0) {
            timerValue = this.duration;
            if (listener != null) listener.onFinish();
        }
        // timerValue can go negative, so progress can exceed 1.
        timerValue -= delta;
        if (listener != null) listener.onUpdate(timerValue);
    }

    public static class TimerListener {
        public void onFinish() {
            // Subclasses must override this; the default throws.
            throw new NullPointerException();
        }

        public void onUpdate(float timerValue) {
        }
    }
}
