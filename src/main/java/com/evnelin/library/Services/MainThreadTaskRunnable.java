/*
 * A Runnable that MainThreadTaskListener posts to the libGDX thread; when run, it logs and then
 * hands the stored completed task to the listener wrapped by that MainThreadTaskListener.
 */
package com.evnelin.library.Services;

import com.evnelin.library.Utils.Log;
import com.google.android.gms.tasks.Task;

class MainThreadTaskRunnable implements Runnable
{
    final MainThreadTaskListener taskListener;
    final Task task;
    MainThreadTaskRunnable(MainThreadTaskListener listener, Task task)
    {
        this.taskListener = listener;
        this.task = task;
    }

    @Override public void run() {
        Log.d(GooglePlayGamesServices.TAG, "Running task");
        taskListener.listener.onComplete(task);
    }
}
