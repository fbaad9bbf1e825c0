package com.evnelin.library.Platform.Android.Time;

import com.evnelin.library.Utils.PlatformSpecific.Time.ILocalDate;
import com.evnelin.library.Utils.PlatformSpecific.Time.ILocalDateTime;
import com.evnelin.library.Utils.PlatformSpecific.Time.ILocalTime;

import d.a.a.m;

/**
 * Wraps a date-time value. Arguments to equals and compareTo must be JodaLocalDateTime instances,
 * or the cast throws.
 */
public class JodaLocalDateTime extends ILocalDateTime {
    public m datetime;

    public JodaLocalDateTime(m datetime) {
        this.datetime = datetime;
    }

    /**
     * Null gives false; a different ILocalDateTime implementation throws ClassCastException.
     */
    @Override
    public boolean equals(ILocalDateTime other) {
        if (other == null) {
            return false;
        } else {
            return datetime.equals(((JodaLocalDateTime) other).datetime);
        }
    }

    @Override
    public ILocalDate getDate() {
        return new JodaLocalDate(datetime.E());
    }

    @Override
    public int getDayOfYear() {
        return datetime.j();
    }

    @Override
    public int getMonth() {
        return datetime.s();
    }

    @Override
    public long getMsSinceEpoch() {
        return datetime.A().e();
    }

    @Override
    public ILocalTime getTime() {
        return new JodaLocalTime(datetime.F());
    }

    @Override
    public int getYear() {
        return datetime.v();
    }

    @Override
    public int hashcode() {
        return datetime.hashCode();
    }

    @Override
    public ILocalDateTime minusDays(int days) {
        return new JodaLocalDateTime(datetime.w(days));
    }

    @Override
    public ILocalDateTime plusDays(int days) {
        return new JodaLocalDateTime(datetime.z(days));
    }

    @Override
    public String toString(String format) {
        return datetime.H(format);
    }

    /**
     * A null argument throws here rather than being ordered.
     */
    @Override
    public int compareTo(ILocalDateTime other) {
        return datetime.compareTo(((JodaLocalDateTime) other).datetime);
    }
}
