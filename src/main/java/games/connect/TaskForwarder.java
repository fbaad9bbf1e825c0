/*
 * Runnable that fetches a task from its TaskSupplier only when run. It forwards that task's
 * outcome to the completion source through a TaskResultForwarder.
 */
package games.connect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Forwards the result of the supplied task to the provided completion source.
 */
public final class TaskForwarder implements Runnable {

  public final TaskSupplier taskSource;
  public final TaskCompletionSource completionSource;

	@Override
	public final void run() {
	    Task task = taskSource.getTask();

	    TaskResultForwarder completeListener = new TaskResultForwarder(completionSource);
	    // Nothing completes synchronously; the source completes only when the task does.
	    task.addOnCompleteListener(completeListener);
	}
	public  TaskForwarder(TaskSupplier taskSource, TaskCompletionSource completionSource){
		this.taskSource = taskSource;
		this.completionSource = completionSource;
	}
}
