package games.connect;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.tasks.Task;

/** A request to the games API, run by RequestRunner. */
public interface GamesApiRequest {
    /** Builds the request's task API call and runs it on the client. */
    Task execute(GoogleApi client);
}
