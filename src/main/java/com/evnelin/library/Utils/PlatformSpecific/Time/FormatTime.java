/*
 * Formatter bound to one pattern: implementations parse strings into date, date-time or time
 * values and format any IBasicTime.
 */
package com.evnelin.library.Utils.PlatformSpecific.Time;

public abstract class FormatTime {
    public final String pattern;

    public FormatTime(String pattern) {
        this.pattern = pattern;
    }

    public abstract ILocalDate parseDate(String input);
    public abstract ILocalDateTime parseDateTime(String input);
    public abstract ILocalTime parseTime(String input);
    public abstract String format(IBasicTime time);
}
