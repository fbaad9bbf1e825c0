/*
 * Static access points for platform services: threads defaults to the shared single-thread
 * handler, while time stays null until assigned.
 */
package com.evnelin.library.Utils.PlatformSpecific;

import com.evnelin.library.Utils.PlatformSpecific.Time.TimeHandler;

public class BW {
    // Threads
    public static ThreadHandler threads = ThreadHandler.singleThreadHandler;

    // Time
    public static TimeHandler time;
}
