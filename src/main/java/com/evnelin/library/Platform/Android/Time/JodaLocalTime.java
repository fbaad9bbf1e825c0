/*
 * Adapts a Joda LocalTime to ILocalTime, exposing hour, minute and second, and combines with a
 * date by handing itself to that date.
 */
package com.evnelin.library.Platform.Android.Time;

import com.evnelin.library.Utils.PlatformSpecific.Time.ILocalDate;
import com.evnelin.library.Utils.PlatformSpecific.Time.ILocalDateTime;
import com.evnelin.library.Utils.PlatformSpecific.Time.ILocalTime;

import org.joda.time.LocalTime;

public class JodaLocalTime extends ILocalTime {
    public LocalTime time;

    public JodaLocalTime(LocalTime time) {
        this.time = time;
    }

    @Override
    public boolean equals(ILocalTime other) {
        if (other == null) {
            return false;
        } else {
            return time.equals(((JodaLocalTime) other).time);
        }
    }

    @Override
    public ILocalDateTime getDateTime(ILocalDate date) {
        // Delegating keeps the combining logic in one place; with a JodaLocalDate, the cast there
        // requires this wrapper type.
        return date.getDateTime(this);
    }

    @Override
    public int getHour() {
        // The hour runs from 0 to 23 on the 24-hour clock.
        return time.getHourOfDay();
    }

    @Override
    public int getMinute() {
        return time.getMinuteOfHour();
    }

    @Override
    public int getSecond() {
        // Sub-second parts are not exposed.
        return time.getSecondOfMinute();
    }

    @Override
    public int hashcode() {
        return time.hashCode();
    }

    @Override
    public String toString(String format) {
        return time.toString(format);
    }

    @Override
    public int compareTo(ILocalTime other) {
        // Other ILocalTime types throw ClassCastException here, as they do in equals.
        return time.compareTo(((JodaLocalTime ) other).time);
    }
}
