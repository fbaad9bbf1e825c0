/*
 * Works with millisecond timestamps. Day counts truncate toward zero, so 47 hours counts as 1 day,
 * and a negative span gives a negative count.
 */
package com.evnelin.library.Utils;

public class TimeUtils {

    public static long getCurrentTimeMs() {
        return System.currentTimeMillis();
    }

    public static int getDaysBetween(long time1, long time2) {
        return (int)((time2 - time1) / (1000 * 60 * 60 * 24));
    }

    public static int getDaysSince(long time1) {
        long time2 = getCurrentTimeMs();
        return getDaysBetween(time1, time2);
    }
}
