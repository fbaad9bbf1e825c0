package games.connect;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.tasks.Task;

/**
 * Runs requests against the games API: each submitted request executes on the GoogleApi and its
 * Task is handed back.
 */
public final class RequestRunner {
    private final GoogleApi api;

    public RequestRunner(GoogleApi api) {
        this.api = api;
    }

    @SuppressWarnings("unchecked")
    public <T> Task<T> submit(GamesApiRequest request) {
        // The cast to Task<T> is unchecked; T must match what the request's call yields.
        return request.execute(api);
    }
}
