package com.bradario.dungeon.util;

/**
 * A time of day in hours, minutes and seconds.
 */
public class HmsTime {
    /**
     * Hours of the time
     */
    public int hours;
    /**
     * Minutes of the time
     */
    public int minutes;
    /**
     * Not documented. The constructor sets it to zero, and it can be assigned later.
     */
    public int seconds;

    /**
     * Constructs a time with the given hours and minutes; seconds start at zero.
     */
    public HmsTime(int hours, int minutes) {
        // No range checks, so out-of-range hours or minutes are stored as given.
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = 0;
    }

    @Override
    public String toString() {
        // The printed label is DarkTime, not HmsTime.
        return "DarkTime{" +
                "hours=" + hours +
                ", minutes=" + minutes +
                ", seconds=" + seconds +
                '}';
    }
}
