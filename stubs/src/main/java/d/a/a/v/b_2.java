// Stand-in for the shortened name under which Platform/Android/Time imports Joda-Time's
// DateTimeFormatter; it hands each call on to joda-time.
package d.a.a.v;

import d.a.a.l;
import d.a.a.m;
import d.a.a.n;

import org.joda.time.format.DateTimeFormatter;

public final class b_2 {
    private final DateTimeFormatter value;

    b_2(DateTimeFormatter value) {
        this.value = value;
    }

    /** parseLocalDate(text) */
    public l d(String text) {
        return new l(value.parseLocalDate(text));
    }

    /** parseLocalDateTime(text) */
    public m e(String text) {
        return new m(value.parseLocalDateTime(text));
    }

    /** parseLocalTime(text) */
    public n f(String text) {
        return new n(value.parseLocalTime(text));
    }
}
