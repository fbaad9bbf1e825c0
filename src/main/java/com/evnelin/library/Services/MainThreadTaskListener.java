package com.evnelin.library.Services;

import com.badlogic.gdx.Gdx;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

//Hands the completed task to the wrapped listener on the libGDX main thread
class MainThreadTaskListener<T> implements OnCompleteListener<T>
{
    final OnCompleteListener listener;
    /**
     * The services argument is accepted but not stored.
     */
    MainThreadTaskListener(GooglePlayGamesServices newParentServices, OnCompleteListener listener)
    {
        this.listener = listener;
    }

    @Override public void onComplete(Task<T> task) {
        MainThreadTaskRunnable runnable = new MainThreadTaskRunnable(this, task);
        // postRunnable queues the call for the next frame on the render thread instead of running
        // it on the task's callback thread.
        Gdx.app.postRunnable(runnable);
    }
}
