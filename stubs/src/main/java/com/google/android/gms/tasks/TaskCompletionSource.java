// Stand-in for Google Play services' Tasks API (com.google.android.gms.tasks): the producer side
// of a Task.
package com.google.android.gms.tasks;

/**
 * Completes its one Task once; a null exception here completes it as a success, while Play
 * services' TaskCompletionSource rejects a null exception.
 */
public class TaskCompletionSource<TResult> {
    private final Task<TResult> task = new Task<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        if (!trySetResult(result)) throw new IllegalStateException("Task is already complete");
    }

    public void setException(Exception exception) {
        if (!trySetException(exception)) throw new IllegalStateException("Task is already complete");
    }

    public boolean trySetResult(TResult result) {
        return task.complete(result, null);
    }

    public boolean trySetException(Exception exception) {
        return task.complete(null, exception);
    }
}
