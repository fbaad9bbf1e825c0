/*
 * Assigns the Joda time handler and the new-thread-per-task handler to BW; run it before
 * MainApplication is built, because its constructor reads BW.time.
 */
package com.evnelin.library.Launcher;

import com.evnelin.library.Platform.Android.StandardThreads;
import com.evnelin.library.Platform.Android.Time.JodaTimeHandler;
import com.evnelin.library.Utils.PlatformSpecific.BW;

public class AndroidLauncherUtils {
    public static void setupPlatformSpecifics() {
        BW.time = new JodaTimeHandler();
        BW.threads = new StandardThreads();
    }
}
