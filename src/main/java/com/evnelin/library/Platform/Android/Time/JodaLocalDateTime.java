/*
 * Adapts a Joda LocalDateTime to ILocalDateTime. It splits the value into date and time wrappers
 * and converts it to epoch milliseconds. Operations return new wrappers, and comparisons cast the
 * other side to this type.
 */
package com.evnelin.library.Platform.Android.Time;

import com.evnelin.library.Utils.PlatformSpecific.Time.ILocalDate;
import com.evnelin.library.Utils.PlatformSpecific.Time.ILocalDateTime;
import com.evnelin.library.Utils.PlatformSpecific.Time.ILocalTime;

import org.joda.time.LocalDateTime;

public class JodaLocalDateTime extends ILocalDateTime {
    public LocalDateTime datetime;

    public JodaLocalDateTime(LocalDateTime datetime) {
        this.datetime = datetime;
    }

    @Override
    public boolean equals(ILocalDateTime other) {
        if (other == null) {
            return false;
        } else {
            // Other ILocalDateTime implementations throw ClassCastException here and in compareTo.
            return datetime.equals(((JodaLocalDateTime) other).datetime);
        }
    }

    @Override
    public ILocalDate getDate() {
        return new JodaLocalDate(datetime.toLocalDate());
    }

    @Override
    public int getDayOfYear() {
        return datetime.getDayOfYear();
    }

    @Override
    public int getMonth() {
        // The month runs from 1 to 12.
        return datetime.getMonthOfYear();
    }

    @Override
    public long getMsSinceEpoch() {
        // A local date-time has no zone, so toDateTime applies the JVM default time zone. The same
        // wall-clock value therefore yields different milliseconds on devices in different zones,
        // and a time skipped by a daylight-saving change makes Joda throw.
        return datetime.toDateTime().getMillis();
    }

    @Override
    public ILocalTime getTime() {
        return new JodaLocalTime(datetime.toLocalTime());
    }

    @Override
    public int getYear() {
        return datetime.getYear();
    }

    @Override
    public int hashcode() {
        return datetime.hashCode();
    }

    @Override
    public ILocalDateTime minusDays(int days) {
        return new JodaLocalDateTime(datetime.minusDays(days));
    }

    @Override
    public ILocalDateTime plusDays(int days) {
        return new JodaLocalDateTime(datetime.plusDays(days));
    }

    @Override
    public String toString(String format) {
        return datetime.toString(format);
    }

    @Override
    public int compareTo(ILocalDateTime other) {
        return datetime.compareTo(((JodaLocalDateTime) other).datetime);
    }
}
