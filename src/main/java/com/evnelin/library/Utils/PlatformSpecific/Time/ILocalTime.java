/*
 * Platform-neutral time of day with hour, minute and second. Paired with an ILocalDate, it yields
 * an ILocalDateTime. The base supplies before/after tests from compareTo and a default "HH:mm:ss"
 * rendering.
 */
package com.evnelin.library.Utils.PlatformSpecific.Time;

public abstract class ILocalTime extends IBasicTime implements Comparable<ILocalTime> {

    /* abstracts */
    public abstract int compareTo(ILocalTime other);

    public abstract boolean equals(ILocalTime other);

    public abstract int hashcode();

    public abstract int getHour();

    public abstract int getMinute();

    public abstract int getSecond();

    public abstract ILocalDateTime getDateTime(ILocalDate date);

    /* utils */
    public boolean isBefore(ILocalTime time) {
        return this.compareTo(time) < 0;
    }

    public boolean isAfter(ILocalTime time) {
        return this.compareTo(time) > 0;
    }

    public String toString() {
        return this.toString("HH:mm:ss");
    }
}
