/*
 * Platform-neutral calendar date. Subclasses supply comparison, year, month and day fields, day
 * arithmetic, and pairing with a time. This base derives before/after tests and a default
 * "yyyy-MM-dd" string from those.
 */
package com.evnelin.library.Utils.PlatformSpecific.Time;

public abstract class ILocalDate extends IBasicTime implements Comparable<ILocalDate> {

    /* abstracts  */
    public abstract int compareTo(ILocalDate o);

    public abstract boolean equals(ILocalDate o);

    public abstract int hashcode();

    public abstract int getYear();

    public abstract int getDayOfMonth();

    public abstract int getDayOfYear();

    public abstract int getMonth();

    public abstract ILocalDateTime getDateTime(ILocalTime time);

    public abstract ILocalDate minusDays(int i);

    public abstract ILocalDate plusDays(int i);

    /* utils */
    public boolean isBefore(ILocalDate date) {
        // isBefore and isAfter depend only on the sign of compareTo, so they follow whatever
        // ordering the subclass defines; equal dates give false for both.
        return this.compareTo(date) < 0;
    }

    public boolean isAfter(ILocalDate date) {
        return this.compareTo(date) > 0;
    }

    public String toString() {
        return this.toString("yyyy-MM-dd");
    }
}
