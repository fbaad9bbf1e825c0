/*
 * Runs Runnables through a swappable handler. BWThread.start passes itself to whichever handler
 * BW.threads holds. The default handler queues the work onto the libGDX application thread with
 * postRunnable instead of starting a new thread.
 */
package com.evnelin.library.Utils.PlatformSpecific;

import com.badlogic.gdx.Gdx;

public abstract class ThreadHandler {
    public abstract void runInThread(Runnable runnable);

    public static abstract class BWThread implements Runnable {
        public void start(){
            BW.threads.runInThread(this);
        }

        @Override
        public abstract void run();
    }


    public static ThreadHandler singleThreadHandler = new ThreadHandler() {
        @Override
        public void runInThread(Runnable runnable) {
            Gdx.app.postRunnable(runnable);
        }
    };
}
