/*
 * Wraps a Joda pattern formatter so that text can be parsed into the library's date, time and
 * date-time wrappers, and values can be formatted back to text.
 */
package com.evnelin.library.Platform.Android.Time;

import com.evnelin.library.Utils.PlatformSpecific.Time.FormatTime;
import com.evnelin.library.Utils.PlatformSpecific.Time.IBasicTime;
import com.evnelin.library.Utils.PlatformSpecific.Time.ILocalDate;
import com.evnelin.library.Utils.PlatformSpecific.Time.ILocalDateTime;
import com.evnelin.library.Utils.PlatformSpecific.Time.ILocalTime;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class JodaFormatTime extends FormatTime {
    public final DateTimeFormatter formatter;

    public JodaFormatTime(String format) {
        super(format);

        // Compiled once here, so an invalid pattern makes the Joda call throw at construction.
        formatter = DateTimeFormat.forPattern(format);
    }

    @Override
    public String format(IBasicTime iBasicTime) {
        // Formats through the value's own toString using the inherited pattern field, not through
        // the compiled formatter.
        return iBasicTime.toString(pattern);
    }

    @Override
    public ILocalDate parseDate(String string) {
        // Unparseable text makes Joda throw rather than return null.
        return new JodaLocalDate(formatter.parseLocalDate(string));
    }

    @Override
    public ILocalDateTime parseDateTime(String string) {
        return new JodaLocalDateTime(formatter.parseLocalDateTime(string));
    }

    @Override
    public ILocalTime parseTime(String string) {
        return new JodaLocalTime(formatter.parseLocalTime(string));
    }
}
