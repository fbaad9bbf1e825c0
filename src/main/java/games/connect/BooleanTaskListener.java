/*
 * Turns a finished Boolean task into a result on a completion source: c_2.b when the task
 * succeeded with true, c_2.c in every other case.
 */
package games.connect;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class BooleanTaskListener implements OnCompleteListener<Boolean> {
	public final TaskCompletionSource<com.google.android.gms.games.c_2> completionSource;
	
	public final void onComplete(Task<Boolean> task) {
    // The success check comes first, so a failed task is never asked for its result and its
    // exception is not rethrown here.
    boolean isTrue = task.isSuccessful() && task.getResult();
    if (isTrue) {
      completionSource.trySetResult(com.google.android.gms.games.c_2.b);
    } else {
      completionSource.trySetResult(com.google.android.gms.games.c_2.c);
    }
		
	}
  public BooleanTaskListener(TaskCompletionSource<com.google.android.gms.games.c_2> completionSource) {
    this.completionSource = completionSource;
  }
}
