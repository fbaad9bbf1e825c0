package games.connect;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Adds a time in milliseconds to the one the service keeps for a key; the result is the total. */
public final class KeyTimeCall implements RemoteCall {
    public final String key;
    /**
     * Milliseconds, added to the time the service keeps for the key.
     */
    public final long millis;

    public KeyTimeCall(String key, long millis) {
        this.key = key;
        this.millis = millis;
    }

    /**
     * The source goes to the games client, which is left to complete it with the total.
     */
    @Override
    public final void accept(Object client, Object completionSource) {
        ((com.google.android.gms.games.internal.e) client).addTime((TaskCompletionSource) completionSource, key, millis);
    }
}
