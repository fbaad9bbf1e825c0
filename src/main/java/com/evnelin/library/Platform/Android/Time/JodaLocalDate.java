/*
 * Adapts a Joda LocalDate to ILocalDate. Every arithmetic call returns a new wrapper because the
 * Joda value is immutable. Comparisons unwrap the other side by casting it, so both sides must be
 * Joda wrappers.
 */
package com.evnelin.library.Platform.Android.Time;

import com.evnelin.library.Utils.PlatformSpecific.Time.ILocalDate;
import com.evnelin.library.Utils.PlatformSpecific.Time.ILocalDateTime;
import com.evnelin.library.Utils.PlatformSpecific.Time.ILocalTime;

import org.joda.time.LocalDate;

public class JodaLocalDate extends ILocalDate {
    public LocalDate date;

    public JodaLocalDate(LocalDate date) {
        this.date = date;
    }

    @Override
    public boolean equals(ILocalDate other) {
        if (other == null) {
            return false;
        } else {
            // A non-null argument of any other ILocalDate type throws ClassCastException.
            return date.equals(((JodaLocalDate )other).date);
        }
    }

    @Override
    public ILocalDateTime getDateTime(ILocalTime time) {
        // The time must be a JodaLocalTime; the result combines this date with that time's hour,
        // minute, second and millisecond.
        return new JodaLocalDateTime(date.toLocalDateTime(((JodaLocalTime) time).time));
    }

    @Override
    public int getDayOfMonth() {
        return date.getDayOfMonth();
    }

    @Override
    public int getDayOfYear() {
        return date.getDayOfYear();
    }

    @Override
    public int getMonth() {
        // Joda months run from 1 to 12.
        return date.getMonthOfYear();
    }

    @Override
    public int getYear() {
        return date.getYear();
    }

    @Override
    public int hashcode() {
        return date.hashCode();
    }

    @Override
    public ILocalDate minusDays(int days) {
        return new JodaLocalDate(date.minusDays(days));
    }

    @Override
    public ILocalDate plusDays(int days) {
        return new JodaLocalDate(date.plusDays(days));
    }

    @Override
    public String toString(String format) {
        return date.toString(format);
    }

    @Override
    public int compareTo(ILocalDate other) {
        // Returns a negative, zero or positive value as this date is earlier than, equal to or
        // later than the other.
        return date.compareTo(((JodaLocalDate )other).date);
    }
}
