package games.connect;

import com.google.android.gms.tasks.Task;

/** Supplies the task whose result TaskForwarder passes on. */
public interface TaskSupplier {
    /**
     * A raw Task, so its result type is left to the caller.
     */
    Task getTask();
}
