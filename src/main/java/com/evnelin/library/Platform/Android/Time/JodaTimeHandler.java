package com.evnelin.library.Platform.Android.Time;

import com.evnelin.library.Utils.PlatformSpecific.Time.FormatTime;
import com.evnelin.library.Utils.PlatformSpecific.Time.ILocalDate;
import com.evnelin.library.Utils.PlatformSpecific.Time.ILocalDateTime;
import com.evnelin.library.Utils.PlatformSpecific.Time.ILocalTime;
import com.evnelin.library.Utils.PlatformSpecific.Time.TimeHandler;

import d.a.a.l;
import d.a.a.m;
import d.a.a.n;

/**
 * Joda-backed TimeHandler, installed as BW.time by AndroidLauncherUtils.
 */
public class JodaTimeHandler extends TimeHandler {
    @Override
    public ILocalDate getDate() {
        return new JodaLocalDate(l.s());
    }

    @Override
    public ILocalDateTime getDateTime() {
        return new JodaLocalDateTime(m.y());
    }

    @Override
    public ILocalDateTime getDateTime(long msSinceEpoch) {
        return new JodaLocalDateTime(new m(msSinceEpoch));
    }

    @Override
    public FormatTime getFormatter(final String format) {
        return new JodaFormatTime(format);
    }

    @Override
    public ILocalTime getTime() {
        return new JodaLocalTime(n.p());
    }
}
