/*
 * Produces Joda-backed time values: the current date, time and date-time from the device clock in
 * the default time zone, a date-time built from epoch milliseconds, and pattern formatters.
 */
package com.evnelin.library.Platform.Android.Time;

import com.evnelin.library.Utils.PlatformSpecific.Time.FormatTime;
import com.evnelin.library.Utils.PlatformSpecific.Time.ILocalDate;
import com.evnelin.library.Utils.PlatformSpecific.Time.ILocalDateTime;
import com.evnelin.library.Utils.PlatformSpecific.Time.ILocalTime;
import com.evnelin.library.Utils.PlatformSpecific.Time.TimeHandler;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;

public class JodaTimeHandler extends TimeHandler {
    @Override
    public ILocalDate getDate() {
        return new JodaLocalDate(LocalDate.now());
    }

    @Override
    public ILocalDateTime getDateTime() {
        return new JodaLocalDateTime(LocalDateTime.now());
    }

    @Override
    public ILocalDateTime getDateTime(long msSinceEpoch) {
        // Converted using the default zone, so in that zone getMsSinceEpoch on the result normally
        // gives back the input.
        return new JodaLocalDateTime(new LocalDateTime(msSinceEpoch));
    }

    @Override
    public FormatTime getFormatter(final String format) {
        // Builds a new formatter on each call, compiling its pattern again each time.
        return new JodaFormatTime(format);
    }

    @Override
    public ILocalTime getTime() {
        return new JodaLocalTime(LocalTime.now());
    }
}
