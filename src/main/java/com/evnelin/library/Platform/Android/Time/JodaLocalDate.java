package com.evnelin.library.Platform.Android.Time;

import com.evnelin.library.Utils.PlatformSpecific.Time.ILocalDate;
import com.evnelin.library.Utils.PlatformSpecific.Time.ILocalDateTime;
import com.evnelin.library.Utils.PlatformSpecific.Time.ILocalTime;

import d.a.a.l;

/**
 * Wraps a date value. The other ILocalDate in equals, compareTo and getDateTime must also be a
 * Joda type, or the cast throws.
 */
public class JodaLocalDate extends ILocalDate {
    public l date;

    public JodaLocalDate(l date) {
        this.date = date;
    }

    /**
     * Null gives false; a non-Joda ILocalDate throws ClassCastException rather than returning
     * false.
     */
    @Override
    public boolean equals(ILocalDate other) {
        if (other == null) {
            return false;
        } else {
            return date.equals(((JodaLocalDate )other).date);
        }
    }

    @Override
    public ILocalDateTime getDateTime(ILocalTime time) {
        return new JodaLocalDateTime(date.v(((JodaLocalTime) time).time));
    }

    @Override
    public int getDayOfMonth() {
        return date.f();
    }

    @Override
    public int getDayOfYear() {
        return date.j();
    }

    @Override
    public int getMonth() {
        return date.n();
    }

    @Override
    public int getYear() {
        return date.o();
    }

    @Override
    public int hashcode() {
        return date.hashCode();
    }

    @Override
    public ILocalDate minusDays(int days) {
        return new JodaLocalDate(date.p(days));
    }

    @Override
    public ILocalDate plusDays(int days) {
        return new JodaLocalDate(date.t(days));
    }

    @Override
    public String toString(String format) {
        return date.w(format);
    }

    /**
     * A null argument throws, unlike equals, which returns false for null.
     */
    @Override
    public int compareTo(ILocalDate other) {
        return date.compareTo(((JodaLocalDate )other).date);
    }
}
