package games.connect;

import android.util.Log;

/** Reports a failure that is passed on from one task to another. */
final class ExceptionHandler {
    private ExceptionHandler() {
    }

    static void handle(Exception exception) {
        // Logged as a warning only; the exception is not rethrown.
        Log.w("GamesConnect", "Task failed", exception);
    }
}
