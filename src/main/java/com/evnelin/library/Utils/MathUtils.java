/*
 * Provides float and int helpers for clamping, rounding to int, angle conversion, random numbers,
 * primality and digit grouping. All random values come from Math.random.
 */
package com.evnelin.library.Utils;

public class MathUtils {

    public static final float DEG2RAD = 0.017453292F;

    public static final float RAD2DEG = 57.29578F;


    public static float clamp(float value, float min, float max) {
        // The value is raised to min and then capped at max. If min exceeds max, the result is
        // always max, e.g. clamp(5, 10, 3) gives 3.
        return min(max, max(min, value));
    }

    public static int ceil(float a) {
        return (int) Math.ceil(a);
    }

    public static float degToRad(float degrees) {
        return DEG2RAD * degrees;
    }

    public static int floor(float a) {
        return (int) Math.floor(a);
    }

    public static float max(float a, float b) {
        return a > b ? a : b;
    }

    public static int max(int a, int b) {
        return a > b ? a : b;
    }

    public static float min(float a, float b) {
        return a < b ? a : b;
    }

    public static int min(int a, int b) {
        return a < b ? a : b;
    }

    public static float power(float a, float b) {
        return (float) Math.pow(a, b);
    }

    public static int power(int base, int power) {
        // Uses repeated multiplication, so a power of zero or less gives 1 and large results wrap
        // around, e.g. power(2, 3) gives 8.
        int toReturn = 1;
        for (int i = 0; i < power; i++) {
            toReturn *= base;
        }
        return toReturn;
    }

    public static float radToDeg(float degrees) {
        return RAD2DEG * degrees;
    }

    public static int round(float a) {
        return Math.round(a);
    }


    public static int clamp(int value, int min, int max) {
        return min(max, max(min, value));
    }

    public static float random(float minimum, float maximum) {
        // The result lies in the range from minimum up to but not including maximum. Reversed
        // bounds are swapped, and equal bounds return minimum.
        if (minimum < maximum) {
            return ((float) Math.random()) * (maximum - minimum) + minimum;
        } else if (maximum < minimum) {
            return random(maximum, minimum);
        }
        return minimum;
    }

    public static int randomInt(int minimum, int maximum) {
        if (minimum <= maximum) {
            // Both ends are inclusive: randomInt(2, 4) scales by 3, floors to 0 to 2, then adds 2.
            return (int) (Math.random() * (maximum + 1 - minimum)) + minimum;
        } else {
            return randomInt(maximum, minimum);
        }
    }

    public static float random(float maximum) {
        return random(0, maximum);
    }

    public static int randomInt(int maximum) {
        return randomInt(0, maximum);
    }

    public static float random() {
        return random(0, 1);
    }

    public static int randomSign() {
        return Math.random() > 0.5 ? 1 : -1;
    }

    public static boolean isPrime(int n) {
        // Uses trial division up to n / 2. For n of 1 or less the loop does not run and n > 1
        // returns false. For example, 9 fails at 3.
        for (int i = 2; i <= n / 2; i++) {
            if (n % i == 0) {
                return false;
            }
        }
        return n > 1;
    }

    public static boolean between(float value, float min, float max) {
        return value >= min && value <= max;
    }

    /**
     * Builds groups from the right, e.g. 1234567 gives "567", then "234,567", then "1,234,567".
     * Groups after the first are not zero padded. A negative number keeps its sign on the first
     * group, e.g. -1234 gives "-1,234".
     */
    public static String decimalFormat(int n) {
        String representation = Integer.toString(n);
        if (n >= 1000 || n <= -1000) {
            // Taking the last three characters of the whole string keeps zeros inside a group,
            // e.g. 1000005 starts as 005. A minus sign never falls within those three characters.
            representation = representation.substring(representation.length() - 3);
        }
        while (n >= 1000 || n <= -1000) {
            // Integer division drops the group just written. For example, -1234 becomes -1, so the
            // sign stays on the leading group.
            n /= 1000;
            String addition = Integer.toString(n);
            if (n >= 1000 || n <= -1000) {
                addition = addition.substring(addition.length() - 3);
                representation = addition + "," + representation;
            } else {
                // The last group is written whole, with no cut and with its sign.
                representation = addition + "," + representation;
            }
        }
        return representation;
    }

}
