/*
 * Converts between epoch milliseconds, calendar fields, day counts and display strings. The
 * duration formatters use TimeUnit to split a span into whole units and show the remainder of the
 * smaller unit. The day/hour/minute variants take their unit labels from Tr each time they are
 * called. Date formatting and field reads use the default time zone, while day counting works on
 * the raw epoch value.
 */
package com.bradario.dungeon.common;

import com.bradario.dungeon.test.translation.Tr;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class CalendarUtils {
    public static int ONE_HOUR_IN_MINUTES = 60;
    public static int ONE_HOUR_IN_SECONDS = 60 * 60;
    /**
     * Set in the static block below to 3,600,000 ms from ONE_MINUTE_IN_MS, which must already be
     * initialized, so the blocks have to stay after that field.
     */
    public static long ONE_HOUR_IN_MS;
    public static long ONE_MINUTE_IN_MS = 60 * 1000;
    public static String formatHms = "%01d:%02d:%02d";

    /**
     * 86,400,000 ms, computed in the second static block after ONE_HOUR_IN_MS is set.
     */
    public static long ONE_DAY_IN_MS;
    /**
     * "HH" is the 24-hour clock field (00-23).
     */
    private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
    private static SimpleDateFormat dateFormatGMT = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);

    static {
        ONE_HOUR_IN_MS = 60 * ONE_MINUTE_IN_MS;
    }

    static {
        ONE_DAY_IN_MS = 24 * ONE_HOUR_IN_MS;
    }

    /**
     * Takes the epoch millis as text; a non-numeric string makes Long.parseLong throw
     * NumberFormatException.
     */
    public static String ConvertMilliSecondsToFormattedDate(String milliSeconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.parseLong(milliSeconds));

        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Whole days since the epoch counted in UTC, not in the local day, so the value changes at UTC
     * midnight.
     */
    public static long getCurrentDays() {
        Calendar c = Calendar.getInstance();
        long time = c.getTimeInMillis();
        return TimeUnit.MILLISECONDS.toDays(time);
    }

    private static String getDHFormat() {
        return "%01d" + Tr.get("day") + " %02d" + Tr.get("hour");
    }

    /**
     * Day of the month; getMonth below returns Calendar.MONTH, which counts from 0 for January. A
     * null date throws when unboxed.
     */
    public static int getDay(Long date) {
        Calendar credCal = Calendar.getInstance();
        credCal.setTimeInMillis(date);
        return credCal.get(Calendar.DATE);
    }

    private static String getHMFormat() {
        return "%01d" + Tr.get("hour") + " %02d" + Tr.get("minute");
    }

    private static String getMSFormat() {
        return "%01d" + Tr.get("minute") + " %02d" + Tr.get("second");
    }

    public static int getMonth(Long date) {
        Calendar credCal = Calendar.getInstance();
        credCal.setTimeInMillis(date);
        return credCal.get(Calendar.MONTH);
    }

    /**
     * Get realtime in format hour:minute:second
     */
    public static String getTimeHMS() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        return String.format(formatHms, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
    }

    public static int getYear(Long date) {
        Calendar credCal = Calendar.getInstance();
        credCal.setTimeInMillis(date);
        return credCal.get(Calendar.YEAR);
    }

    /**
     * True for any difference from today's day index, earlier or later, not only a gap of exactly
     * one day.
     */
    public static boolean hasOneDayDiff(long timeInDays) {
        return timeInDays != getCurrentDays();
    }

    /**
     * Description: time in GMT.
     * -1 - error.
     */
    public static long headerTimeStringToLong(String time) {
        // Expects the English GMT header format; returns epoch ms, or -1 if parsing fails.
        try {
            Date parsedDate = dateFormatGMT.parse(time);
            return parsedDate.getTime();
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Hours do not wrap at 24: 90061 seconds gives 25:01:01.
     */
    public static String timeSecToStringHMS(long time) {
        return String.format(formatHms,
                TimeUnit.SECONDS.toHours(time),
                TimeUnit.SECONDS.toMinutes(time) % TimeUnit.HOURS.toMinutes(1),
                TimeUnit.SECONDS.toSeconds(time) % TimeUnit.MINUTES.toSeconds(1)
        );
    }

    /**
     * Picks the unit pair by size: 90,000,000 ms is at least a day, so it shows 1 day and 01
     * hours; 5,400,000 ms shows 1 hour 30 minutes; anything under an hour shows minutes and
     * seconds.
     */
    public static String timeToStringDHM(long time) {
        long days = TimeUnit.MILLISECONDS.toDays(time);
        long hours = TimeUnit.MILLISECONDS.toHours(time);

        if (days > 0) {
            return String.format(getDHFormat(),
                    TimeUnit.MILLISECONDS.toDays(time),
                    TimeUnit.MILLISECONDS.toHours(time) % TimeUnit.DAYS.toHours(1)
            );
        } else {
            if (hours > 0) {
                return String.format(getHMFormat(),
                        TimeUnit.MILLISECONDS.toHours(time),
                        TimeUnit.MILLISECONDS.toMinutes(time) % TimeUnit.HOURS.toMinutes(1)
                );
            } else {
                return String.format(getMSFormat(),
                        TimeUnit.MILLISECONDS.toMinutes(time),
                        TimeUnit.MILLISECONDS.toSeconds(time) % TimeUnit.MINUTES.toSeconds(1)
                );
            }
        }
    }

    /**
     * Same as timeSecToStringHMS, but the input is milliseconds; leftover milliseconds are
     * dropped.
     */
    public static String timeToStringHMS(long time) {
        return String.format(formatHms,
                TimeUnit.MILLISECONDS.toHours(time),
                TimeUnit.MILLISECONDS.toMinutes(time) % TimeUnit.HOURS.toMinutes(1),
                TimeUnit.MILLISECONDS.toSeconds(time) % TimeUnit.MINUTES.toSeconds(1)
        );
    }

}
