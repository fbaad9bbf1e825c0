/*
 * Holds one achievement key and, on each execute, wraps it in a task API call that unlocks it
 * through the games client, returning the Task.
 */
package games.connect;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

/** Unlocks an achievement, with method key 6731. */
public final class KeyRequest implements GamesApiRequest {
    public final String key;

    public KeyRequest(String key) {
        this.key = key;
    }

    @Override
    public final Task execute(GoogleApi client) {
        TaskApiCall.Builder builder = TaskApiCall.builder();
        // Only the key goes on; the completion source argument is not used by this lambda.
        builder.run((gamesClient, source) -> ((com.google.android.gms.games.internal.e) gamesClient).unlockAchievement(key));
        builder.setMethodKey(6731);
        return client.f(builder.build());
    }
}
