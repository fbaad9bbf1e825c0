// Stand-in for Google Play services' common API (com.google.android.gms.common), which no
// registry here serves: clients are built and called in this process, and the services they bind
// to are the Play Games stand-in (com.google.android.gms.games.internal.GamesService).
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * The entry to one API: its client is built from the Api once, and each call runs its RemoteCall
 * against that client, with a completion source for the Task it returns. A RemoteCall that throws
 * fails its Task.
 */
public class GoogleApi {
    private final Context context;
    private final Api<?> api;
    private final Object options;
    private Api.Client client;

    public <O extends Api.ApiOptions> GoogleApi(Context context, Api<O> api, O options, Settings settings) {
        this.context = context;
        this.api = api;
        this.options = options;
    }

    /** A call that may show the player a screen to resolve what it needs. */
    public Task d(TaskApiCall call) {
        return run(call);
    }

    /** A call that reads or changes what the service keeps. */
    public Task e(TaskApiCall call) {
        return run(call);
    }

    /** A call the service carries out as best it can. */
    public Task f(TaskApiCall call) {
        return run(call);
    }

    private Task run(TaskApiCall call) {
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        try {
            synchronized (this) {
                if (client == null) client = api.builder.buildClient(context, Looper.getMainLooper(), new com.google.android.gms.common.internal.ClientSettings(), options, null, null);
            }
            call.remoteCall.accept(client, source);
        } catch (Exception e) {
            source.trySetException(e);
        }
        return source.getTask();
    }

    public static final class Settings {
        public static final Settings DEFAULT_SETTINGS = new Settings();

        private Settings() {
        }
    }
}
