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
		TaskCompletionSource nativeSource = completionSource;
	    // A null task here ends in a NullPointerException.
	    Task javaTask = (Task) taskSource.getTask();

	    TaskResultForwarder completeListener = new TaskResultForwarder(nativeSource);
	    javaTask.addOnCompleteListener(completeListener);
	}
	public  TaskForwarder(TaskSupplier taskSource2, TaskCompletionSource forwardSource){
		taskSource= taskSource2;
		completionSource = forwardSource;
	}
}
