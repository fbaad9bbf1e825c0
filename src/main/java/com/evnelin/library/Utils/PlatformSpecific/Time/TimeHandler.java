/*
 * Source of the current date, time or date-time, a converter from epoch milliseconds, and a
 * builder of pattern-bound formatters.
 */
package com.evnelin.library.Utils.PlatformSpecific.Time;

public abstract class TimeHandler {
    /* getters */
    public abstract ILocalDate getDate();

    public abstract ILocalTime getTime();

    public abstract ILocalDateTime getDateTime();

    public abstract ILocalDateTime getDateTime(long milliseconds_since_epoch);

    /* formatting */
    public abstract FormatTime getFormatter(String format);

}
