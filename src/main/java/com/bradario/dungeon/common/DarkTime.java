/*
 * Mutable hours, minutes and seconds holder whose two-argument constructor sets seconds to zero;
 * no field is range-checked or normalised, so 90 minutes stays 90.
 */
package com.bradario.dungeon.common;

public class DarkTime {
    public int hours;
    public int minutes;
    public int seconds;

    public DarkTime(int hours, int minutes) {
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = 0;
    }

    @Override
    public String toString() {
        return "DarkTime{" +
                "hours=" + hours +
                ", minutes=" + minutes +
                ", seconds=" + seconds +
                '}';
    }

    public DarkTime(int hours, int minutes, int seconds) {
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
    }
}
