// Stand-in for the shortened name under which Platform/Android/Time imports Joda-Time's
// LocalDate; it hands each call on to joda-time.
package d.a.a;

import org.joda.time.LocalDate;

public final class l implements Comparable<l> {
    final LocalDate value;

    public l(LocalDate value) {
        this.value = value;
    }

    /** LocalDate.now() */
    public static l s() {
        return new l(LocalDate.now());
    }

    /** getDayOfMonth() */
    public int f() {
        return value.getDayOfMonth();
    }

    /** getDayOfYear() */
    public int j() {
        return value.getDayOfYear();
    }

    /** getMonthOfYear() */
    public int n() {
        return value.getMonthOfYear();
    }

    /** getYear() */
    public int o() {
        return value.getYear();
    }

    /** minusDays(days) */
    public l p(int days) {
        return new l(value.minusDays(days));
    }

    /** plusDays(days) */
    public l t(int days) {
        return new l(value.plusDays(days));
    }

    /** toLocalDateTime(time) */
    public m v(n time) {
        return new m(value.toLocalDateTime(time.value));
    }

    /** toString(pattern) */
    public String w(String pattern) {
        return value.toString(pattern);
    }

    @Override
    public int compareTo(l other) {
        return value.compareTo(other.value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof l && value.equals(((l) other).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
