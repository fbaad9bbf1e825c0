/*
 * Holds an achievement key and a step count and turns them into a task API call each time execute
 * is given a GoogleApi. It returns that call's Task, as RequestRunner expects.
 */
package games.connect;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

/** Increments an achievement by a number of steps, with method key 6730. */
public final class KeyCountRequest implements GamesApiRequest {
    /**
     * Final and read by the lambda, so every execute sends the values set at construction.
     */
    public final String key;
    public final int count;

    public KeyCountRequest(String key, int count) {
        this.key = key;
        this.count = count;
    }

    @Override
    public final Task execute(GoogleApi client) {
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.run((gamesClient, source) -> ((com.google.android.gms.games.internal.e) gamesClient).incrementAchievement(key, count));
        builder.setMethodKey(6730);
        return client.f(builder.build());
    }
}
