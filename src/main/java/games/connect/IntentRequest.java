/*
 * Builds a one-step task API call for the achievements screen's Intent and runs it on the
 * GoogleApi it is given. The Task it returns is tied to the completion source that the call hands
 * to the games client.
 */
package games.connect;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Gets the Intent of the achievements screen, with method key 6732; it holds no state. */
public final class IntentRequest implements GamesApiRequest {
    /**
     * The one shared instance; the private constructor keeps any other from being made.
     */
    public static final IntentRequest INSTANCE = new IntentRequest();

    private IntentRequest() {
    }

    @Override
    public final Task execute(GoogleApi client) {
        TaskApiCall.Builder builder = TaskApiCall.builder();
        // The lambda passes the call's completion source to getAchievementsIntent, so the returned
        // Task gets its result there and not in this method.
        builder.run((gamesClient, source) -> ((com.google.android.gms.games.internal.e) gamesClient).getAchievementsIntent((TaskCompletionSource) source));
        builder.setMethodKey(6732);
        return client.e(builder.build());
    }
}
