/*
 * Formats seconds as clock strings and integers with comma groups.
 */
package com.evnelin.library.Utils;

public class TextUtils {


    public static String formatIntoHHMMSS(int secondsNumber) {
        // The cap of 35999999 seconds prints as 9999:59:59.
        secondsNumber = Math.min(35999999, secondsNumber);
        int hours = secondsNumber / 3600;
        secondsNumber = secondsNumber % 3600;
        int minutes = secondsNumber / 60;
        int seconds = secondsNumber % 60;

        return (hours < 10 ? "0" : "") + hours + ":" + (minutes < 10 ? "0" : "") + minutes + ":" + (seconds < 10 ? "0" : "") + seconds;
    }


    public static String formatTime(float secondsNumber) {
        int hours = (int) (secondsNumber / 3600);
        float remainder = secondsNumber % 3600;
        int minutes = (int) (remainder / 60);
        int seconds = (int) (remainder % 60);
        // These two digits are hundredths of a second, e.g. 75.25 gives 01:15:25. Hours appear
        // only when above zero.
        int milliseconds = (int) (secondsNumber * 100 % 100);

        return (hours > 0 ? (hours < 10 ? "0" : "") + hours + ":" : "") + (minutes < 10 ? "0" : "") + minutes + ":" + (seconds < 10 ? "0" : "") + seconds + ":" + (milliseconds < 10 ? "0" : "") + milliseconds;
    }

    public static String formatWithThousandsSeparator(int a) {
        // Values below 1000, negatives included, are returned unchanged.
        if (a < 1000) {
            return Integer.toString(a);
        }
        StringBuilder result = new StringBuilder();

        boolean firstTime = true;
        long thousands = 1000;
        // thousands is a long so that multiplying by 1000 cannot overflow. It ends at the largest
        // power of 1000 not above a, e.g. 1000000 for 1234567.
        while (a >= thousands * 1000) {
            thousands *= 1000;
        }
        while (thousands >= 1) {
            int value = (int) ((a % (thousands * 1000)) / thousands);
            // Groups after the first are padded to three digits, e.g. 1000005 gives 1,000,005.
            if (firstTime || value >= 100) {
                result.append(value);
            } else if (value >= 10) {
                result.append("0");
                result.append(value);
            } else {
                result.append("00");
                result.append(value);
            }
            if (thousands > 1) {
                result.append(",");
            }
            thousands /= 1000;
            firstTime = false;
        }
        return result.toString();
    }
}
