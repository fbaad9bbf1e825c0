/*
 * Runs each task on its own newly started thread, with no pooling and no waiting.
 */
package com.evnelin.library.Platform.Android;

import com.evnelin.library.Utils.PlatformSpecific.ThreadHandler;

public class StandardThreads extends ThreadHandler {
    @Override
    public void runInThread(Runnable runnable) {
        new Thread(runnable).start();
    }
}
