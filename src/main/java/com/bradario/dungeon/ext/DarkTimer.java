package com.bradario.dungeon.ext;

/**
 * A repeating countdown advanced by update(delta). The value starts at the max and goes down;
 * when it reaches 0 or below, onFinish fires and the value starts again from the max.
 */
public class DarkTimer {
    protected float maxTimerValue;
    protected float timerValue;
    protected TimerListener listener;

    public DarkTimer(float maxTimerValue, TimerListener listener) {
        this.maxTimerValue = maxTimerValue;
        this.timerValue = maxTimerValue;
        this.listener = listener;
    }

    /**
     * Fires onFinish right away and starts a new countdown.
     */
    public void finish() {
        reset();
        if (listener != null) {
            listener.onFinish();
        }
    }

    public float getMaxTimerValue() {
        return maxTimerValue;
    }

    /**
     * The part of the countdown already passed: 0 right after a reset, 1 at the end.
     */
    public float getNegativeProgress() {
        if (maxTimerValue <= 0) return 1;
        return 1 - timerValue / maxTimerValue;
    }

    public float getTimerValue() {
        return timerValue;
    }

    public void reset() {
        timerValue = maxTimerValue;
    }

    /**
     * Sets a new length and restarts the countdown with it.
     */
    public void setMaxTimerValue(float maxTimerValue) {
        this.maxTimerValue = maxTimerValue;
        reset();
    }

    public void update(float delta) {
        timerValue -= delta;
        if (listener != null) {
            listener.onUpdate(timerValue);
        }
        if (timerValue <= 0) {
            finish();
        }
    }

    public static class TimerListener {

        public void onFinish() {

        }

        /**
         * Receives the value left after each update.
         */
        public void onUpdate(float timerValue) {

        }
    }
}
