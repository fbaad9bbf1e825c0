// Stand-in for the shortened name under which Platform/Android/Time imports Joda-Time's
// LocalDateTime; it hands each call on to joda-time.
package d.a.a;

import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;

public final class m implements Comparable<m> {
    final LocalDateTime value;

    public m(LocalDateTime value) {
        this.value = value;
    }

    public m(long msSinceEpoch) {
        this(new LocalDateTime(msSinceEpoch));
    }

    /** LocalDateTime.now() */
    public static m y() {
        return new m(LocalDateTime.now());
    }

    /** toLocalDate() */
    public l E() {
        return new l(value.toLocalDate());
    }

    /** toLocalTime() */
    public n F() {
        return new n(value.toLocalTime());
    }

    /** getDayOfYear() */
    public int j() {
        return value.getDayOfYear();
    }

    /** getMonthOfYear() */
    public int s() {
        return value.getMonthOfYear();
    }

    /** getYear() */
    public int v() {
        return value.getYear();
    }

    /** minusDays(days) */
    public m w(int days) {
        return new m(value.minusDays(days));
    }

    /** plusDays(days) */
    public m z(int days) {
        return new m(value.plusDays(days));
    }

    /** toDateTime(), in the default time zone */
    public Instant A() {
        return new Instant(value.toDateTime());
    }

    /** toString(pattern) */
    public String H(String pattern) {
        return value.toString(pattern);
    }

    @Override
    public int compareTo(m other) {
        return value.compareTo(other.value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof m && value.equals(((m) other).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    /** The DateTime that A() gives. */
    public static final class Instant {
        private final DateTime value;

        Instant(DateTime value) {
            this.value = value;
        }

        /** getMillis() */
        public long e() {
            return value.getMillis();
        }
    }
}
