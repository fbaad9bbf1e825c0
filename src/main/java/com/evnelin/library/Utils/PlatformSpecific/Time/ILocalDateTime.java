/*
 * Platform-neutral date and time of day that splits into ILocalDate and ILocalTime parts and
 * converts to milliseconds since the epoch. The base derives before/after tests from compareTo and
 * defaults toString to the "yyyy-MM-dd HH:mm:ss" pattern.
 */
package com.evnelin.library.Utils.PlatformSpecific.Time;

public abstract class ILocalDateTime extends IBasicTime implements Comparable<ILocalDateTime> {
    /* abstracts */
    public abstract int compareTo(ILocalDateTime other);

    public abstract boolean equals(ILocalDateTime other);

    public abstract int hashcode();

    public abstract int getYear();
    public abstract int getMonth();
    public abstract int getDayOfYear();
    public abstract long getMsSinceEpoch();

    public abstract ILocalDate getDate();

    public abstract ILocalTime getTime();


    public abstract ILocalDateTime minusDays(int i);

    public abstract ILocalDateTime plusDays(int i);

    /* utils */
    public boolean isBefore(ILocalDateTime dateTime) {
        // Equal values, where compareTo returns 0, are neither before nor after.
        return this.compareTo(dateTime) < 0;
    }

    public boolean isAfter(ILocalDateTime dateTime) {
        return this.compareTo(dateTime) > 0;
    }

    public String toString() {
        return this.toString("yyyy-MM-dd HH:mm:ss");
    }
}
