package games.connect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Authenticates the player through the connect API: automatically by a silent connect, or
 * explicitly by one the player may be asked to complete. Either gives c_2.b once connected and
 * c_2.c when the connect fails.
 */
public final class AuthenticationManager {
    private final ConnectApi connectApi;
    private final ConnectRequest request;

    public AuthenticationManager(ConnectApi connectApi, ConnectRequest request) {
        this.connectApi = connectApi;
        this.request = request;
    }

    /**
     * Silent connect: the player is not prompted.
     */
    public Task<com.google.android.gms.games.c_2> automaticAuthentication() {
        return authenticate(true);
    }

    /**
     * A connect that may prompt the player.
     */
    public Task<com.google.android.gms.games.c_2> explicitAuthentication() {
        return authenticate(false);
    }

    private Task<com.google.android.gms.games.c_2> authenticate(boolean silent) {
        TaskCompletionSource<Boolean> connected = new TaskCompletionSource<>();
        // A failed connect gives false rather than an error, so the listener below sees both
        // outcomes as one boolean.
        connectApi.connect(request, silent).addOnCompleteListener(task -> connected.setResult(task.isSuccessful()));
        TaskCompletionSource<com.google.android.gms.games.c_2> result = new TaskCompletionSource<>();
        // The listener alone decides how result completes from that boolean.
        connected.getTask().addOnCompleteListener(new BooleanTaskListener(result));
        return result.getTask();
    }
}
