// Stand-in for the shortened name under which Platform/Android/Time imports Joda-Time's
// LocalTime; it hands each call on to joda-time.
package d.a.a;

import org.joda.time.LocalTime;

public final class n implements Comparable<n> {
    final LocalTime value;

    public n(LocalTime value) {
        this.value = value;
    }

    /** LocalTime.now() */
    public static n p() {
        return new n(LocalTime.now());
    }

    /** getHourOfDay() */
    public int f() {
        return value.getHourOfDay();
    }

    /** getMinuteOfHour() */
    public int m() {
        return value.getMinuteOfHour();
    }

    /** getSecondOfMinute() */
    public int n() {
        return value.getSecondOfMinute();
    }

    /** toString(pattern) */
    public String s(String pattern) {
        return value.toString(pattern);
    }

    @Override
    public int compareTo(n other) {
        return value.compareTo(other.value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof n && value.equals(((n) other).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
