package games.connect;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Copies a task's result or exception into another source and passes failures to ExceptionHandler
 * first.
 */
public final class TaskResultForwarder implements OnCompleteListener {
  public final TaskCompletionSource completionSource;
  
  
public final void onComplete(Task task) {
    TaskCompletionSource nativeSource =  completionSource;
    if (task.isSuccessful()) {
      // Uses try methods so a source that is already complete is left as it is.
      nativeSource.trySetResult(task.getResult());
    } else {
      Exception exception = task.getException();
      // The exception can be null here, for a cancelled task.
      ExceptionHandler.handle(exception);
      nativeSource.trySetException(exception);
    }
	}

  public TaskResultForwarder(TaskCompletionSource completionSource) {
    this.completionSource = completionSource;
  }
}
