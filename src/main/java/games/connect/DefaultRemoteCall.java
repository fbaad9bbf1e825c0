package games.connect;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Disconnects the client from its service and completes the call with no result. */
public final class DefaultRemoteCall implements RemoteCall {
    /**
     * Holds no state, so one shared instance serves every call.
     */
    public static final DefaultRemoteCall INSTANCE = new DefaultRemoteCall();

    private DefaultRemoteCall() {
    }

    /**
     * Disconnects first and only then completes with null, so anyone waiting resumes after the
     * disconnect.
     */
    @Override
    public final void accept(Object client, Object completionSource) {
        ((com.google.android.gms.common.internal.d_2) client).disconnect();
        ((TaskCompletionSource) completionSource).setResult(null);
    }
}
