/*
 * Converts between clock times, durations and day counts, and renders them as text. Clock strings
 * use clockFormat, which is H:MM:SS with the hours unpadded. Durations use either a day, hour or
 * minute pair of units, taking the unit words from Translator. A day is identified by the count of
 * whole days since the epoch in UTC milliseconds, and isDifferentDay compares that count with a
 * stored one. HTTP-style dates are parsed in the US locale, and any parse failure yields -1.
 */
package com.bradario.dungeon.util;

import com.bradario.dungeon.locale.Translator;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TimeFormatter {
    public static long millisPerMinute = 60000;
    public static String clockFormat = "%01d:%02d:%02d";
    public static long millisPerHour = 60000L * 60L;

    /**
     * Built once in the static block and reused by every parseHttpDate call.
     */
    private static SimpleDateFormat httpDateFormat;

    static {
        new SimpleDateFormat("dd-MM-yyyy hh:mm");
        // Locale.US makes the EEE and MMM fields match English day and month abbreviations,
        // whatever the device locale.
        httpDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
    }

    public static long currentDay() {
        // Counts days from UTC epoch milliseconds, so the value changes at UTC midnight, not at
        // local midnight.
        return TimeUnit.MILLISECONDS.toDays(Calendar.getInstance().getTimeInMillis());
    }

    private static String dayFormat() {
        // %01d prints the number unpadded and %02d pads it to two digits, so 2 days and 5 hours
        // print as 2, the day word, a space, 05 and the hour word.
        return "%01d" + Translator.translate("day") + " " + "%02d" + Translator.translate("hour");
    }

    /**
     * The Long is unboxed, so null throws NullPointerException; the day is taken in the default
     * time zone.
     */
    public static int dayOfMonth(Long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return c.get(Calendar.DAY_OF_MONTH);
    }

    private static String hourFormat() {
        return "%01d" + Translator.translate("hour") + " " + "%02d" + Translator.translate("minute");
    }

    private static String minuteFormat() {
        return "%01d" + Translator.translate("minute") + " " + "%02d" + Translator.translate("second");
    }

    public static String currentClockString() {
        long time = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // HOUR_OF_DAY runs from 0 to 23 in the default time zone, so five past nine in the morning
        // with 7 seconds prints as 9:05:07.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        return String.format(clockFormat, hour, minute, second);
    }

    public static boolean isDifferentDay(long lastDayId) {
        long currentDayId = currentDay();
        return lastDayId != currentDayId;
    }

    public static long parseHttpDate(String date) {
        try {
            // Any exception, such as one from a null or malformed string, yields -1 instead.
            return httpDateFormat.parse(date).getTime();
        } catch (Exception e) {
            return -1;
        }
    }

    public static String formatClock(long timeInSeconds) {
        // Hours do not wrap at 24: 90061 seconds are 25 hours, 1 minute and 1 second, printed as
        // 25:01:01.
        return String.format(clockFormat,
                TimeUnit.SECONDS.toHours(timeInSeconds),
                TimeUnit.SECONDS.toMinutes(timeInSeconds) - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(timeInSeconds)),
                TimeUnit.SECONDS.toSeconds(timeInSeconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(timeInSeconds))
        );
    }

    public static String formatDuration(long duration) {
        // The largest nonzero unit among days and hours is chosen, otherwise minutes, and it is
        // shown with the remainder in the next smaller unit.
        long day = TimeUnit.MILLISECONDS.toDays(duration);
        long hour = TimeUnit.MILLISECONDS.toHours(duration);
        // For 90,000,000 ms there is 1 day and 25 hours in total, so the day branch prints 1 day
        // and 25 - 24 = 1 hour.
        return day > 0 ?
                String.format(dayFormat(),
                        TimeUnit.MILLISECONDS.toDays(duration),
                        TimeUnit.MILLISECONDS.toHours(duration) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(duration))
                ) : hour > 0 ? String.format(hourFormat(),
                TimeUnit.MILLISECONDS.toHours(duration),
                TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration))
        ) : String.format(
                minuteFormat(),
                TimeUnit.MILLISECONDS.toMinutes(duration),
                TimeUnit.MILLISECONDS.toSeconds(duration) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)));
    }

    public static String formatElapsed(long milliseconds) {
        // Works like formatClock but takes milliseconds; the sub-second remainder is dropped, so
        // 3,725,999 ms prints as 1:02:05.
        return String.format(clockFormat,
                TimeUnit.MILLISECONDS.toHours(milliseconds),
                TimeUnit.MILLISECONDS.toMinutes(milliseconds) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliseconds)),
                TimeUnit.MILLISECONDS.toSeconds(milliseconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliseconds))
        );
    }
}
