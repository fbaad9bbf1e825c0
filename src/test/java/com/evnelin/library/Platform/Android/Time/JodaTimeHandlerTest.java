/*
 * Checks the time service that BW.time exposes once the Android platform specifics are installed.
 * It covers reading the current date and clock, parsing and formatting with patterns, and day
 * arithmetic and ordering. Each test builds values through BW.time.getFormatter or the now-style
 * getters and compares them with java.time or with known strings.
 */
package com.evnelin.library.Platform.Android.Time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evnelin.library.Launcher.AndroidLauncherUtils;
import com.evnelin.library.Utils.PlatformSpecific.BW;
import com.evnelin.library.Utils.PlatformSpecific.Time.FormatTime;
import com.evnelin.library.Utils.PlatformSpecific.Time.ILocalDate;
import com.evnelin.library.Utils.PlatformSpecific.Time.ILocalDateTime;
import com.evnelin.library.Utils.PlatformSpecific.Time.ILocalTime;

import org.junit.BeforeClass;
import org.junit.Test;

import java.time.LocalDate;

public class JodaTimeHandlerTest {
    /**
     * Runs once before all tests in the class; every test reads BW.time, so this setup has to come
     * first.
     */
    @BeforeClass
    public static void installPlatform() {
        AndroidLauncherUtils.setupPlatformSpecifics();
    }

    @Test
    public void nowIsTodayAndTheSystemClock() {
        LocalDate today = LocalDate.now();
        ILocalDate date = BW.time.getDate();
        assertEquals(today.getYear(), date.getYear());
        assertEquals(today.getMonthValue(), date.getMonth());
        assertEquals(today.getDayOfMonth(), date.getDayOfMonth());

        // The clock is read just before the call, so the two readings differ only by the call's
        // own time; the 5000 ms bound leaves room for a slow machine.
        long before = System.currentTimeMillis();
        ILocalDateTime now = BW.time.getDateTime();
        assertTrue(Math.abs(now.getMsSinceEpoch() - before) < 5000);
        // Rebuilding a date-time from its own epoch milliseconds must give back the same calendar
        // date.
        assertTrue(now.getDate().equals(BW.time.getDateTime(now.getMsSinceEpoch()).getDate()));
        assertEquals(now.toString("HH:mm"), now.getTime().toString("HH:mm"));
    }

    @Test
    public void formatterParsesAndFormatsDatesAndTimes() {
        FormatTime dates = BW.time.getFormatter("yyyy-MM-dd");
        ILocalDate date = dates.parseDate("2020-03-07");
        assertEquals(2020, date.getYear());
        assertEquals(3, date.getMonth());
        assertEquals(7, date.getDayOfMonth());
        // 2020 is a leap year, so 31 days of January plus 29 of February plus 7 gives day 67.
        assertEquals(67, date.getDayOfYear());
        assertEquals("2020-03-07", dates.format(date));

        ILocalDateTime dateTime = BW.time.getFormatter("yyyy-MM-dd HH:mm:ss").parseDateTime("2020-03-07 14:05:09");
        assertEquals("2020-03-07 14:05:09", dateTime.toString());
        ILocalTime time = BW.time.getFormatter("HH:mm:ss").parseTime("14:05:09");
        assertEquals(14, time.getHour());
        assertEquals(5, time.getMinute());
        assertEquals(9, time.getSecond());
        // Joining the parsed time with the parsed date must equal the date-time parsed in one go,
        // and splitting that date-time must give the time back.
        assertTrue(time.getDateTime(date).equals(dateTime));
        assertTrue(dateTime.getTime().equals(time));
    }

    @Test
    public void dayArithmeticAndOrdering() {
        FormatTime dates = BW.time.getFormatter("yyyy-MM-dd");
        ILocalDate leap = dates.parseDate("2020-02-28");
        // 28 February 2020 is followed by the 29th because 2020 is a leap year, so two days on is
        // 1 March.
        assertEquals("2020-02-29", leap.plusDays(1).toString());
        assertEquals("2020-03-01", leap.plusDays(2).toString());
        assertEquals("2019-12-31", dates.parseDate("2020-01-01").minusDays(1).toString());

        ILocalDateTime dateTime = BW.time.getFormatter("yyyy-MM-dd HH:mm").parseDateTime("2020-12-31 23:30");
        // 23:30 on 31 December plus one day crosses into 2021 as its day 1; minus 30 days lands on
        // 1 December, still month 12.
        assertEquals(2021, dateTime.plusDays(1).getYear());
        assertEquals(1, dateTime.plusDays(1).getDayOfYear());
        assertEquals(12, dateTime.minusDays(30).getMonth());

        assertTrue(leap.isBefore(leap.plusDays(1)));
        assertTrue(leap.plusDays(1).isAfter(leap));
        assertFalse(leap.isAfter(leap));
        assertTrue(leap.equals(leap.plusDays(3).minusDays(3)));
        assertFalse(leap.equals((ILocalDate) null));
        assertTrue(dateTime.isAfter(dateTime.minusDays(1)));
        ILocalTime early = BW.time.getFormatter("HH:mm").parseTime("08:00");
        assertTrue(early.isBefore(BW.time.getFormatter("HH:mm").parseTime("08:01")));
    }
}
