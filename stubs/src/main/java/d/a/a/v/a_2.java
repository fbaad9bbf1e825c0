// Stand-in for the shortened name under which Platform/Android/Time imports Joda-Time's
// DateTimeFormat; it hands each call on to joda-time.
package d.a.a.v;

import org.joda.time.format.DateTimeFormat;

public final class a_2 {
    private a_2() {
    }

    /** DateTimeFormat.forPattern(pattern) */
    public static b_2 b(String pattern) {
        return new b_2(DateTimeFormat.forPattern(pattern));
    }
}
