/*
 * Listener that copies a finished task's outcome onto a completion source. It passes on the result
 * after success, or otherwise the exception after handing it to ExceptionHandler.
 */
package games.connect;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.CancellationException;

public final class TaskResultForwarder implements OnCompleteListener {
  public final TaskCompletionSource completionSource;
  
  
public final void onComplete(Task task) {
    if (task.isSuccessful()) {
      // trySet leaves an already completed source as it is, so a source settled elsewhere first is
      // not overwritten and nothing throws.
      completionSource.trySetResult(task.getResult());
    } else {
      Exception exception = task.getException();
      // A cancelled task has no exception, so the source fails as cancelled.
      if (exception == null) exception = new CancellationException("Task was cancelled");
      ExceptionHandler.handle(exception);
      completionSource.trySetException(exception);
    }
	}

  public TaskResultForwarder(TaskCompletionSource completionSource) {
    this.completionSource = completionSource;
  }
}
