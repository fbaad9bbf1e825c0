package com.evnelin.library.Platform.Android.Time;

import com.evnelin.library.Utils.PlatformSpecific.Time.FormatTime;
import com.evnelin.library.Utils.PlatformSpecific.Time.IBasicTime;
import com.evnelin.library.Utils.PlatformSpecific.Time.ILocalDate;
import com.evnelin.library.Utils.PlatformSpecific.Time.ILocalDateTime;
import com.evnelin.library.Utils.PlatformSpecific.Time.ILocalTime;

import d.a.a.v.a_2;
import d.a.a.v.b_2;

/**
 * The pattern is compiled once here and reused for every parse call.
 */
public class JodaFormatTime extends FormatTime {
    public final b_2 formatter;

    public JodaFormatTime(String format) {
        super(format);

        formatter = a_2.b(format);
    }

    @Override
    public String format(IBasicTime iBasicTime) {
        return iBasicTime.toString(pattern);
    }

    @Override
    public ILocalDate parseDate(String string) {
        return new JodaLocalDate(formatter.d(string));
    }

    @Override
    public ILocalDateTime parseDateTime(String string) {
        return new JodaLocalDateTime(formatter.e(string));
    }

    @Override
    public ILocalTime parseTime(String string) {
        return new JodaLocalTime(formatter.f(string));
    }
}
