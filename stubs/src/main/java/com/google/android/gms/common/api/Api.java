// Stand-in for Google Play services' common API (com.google.android.gms.common), which no
// registry here serves: clients are built and called in this process, and the services they bind
// to are the Play Games stand-in (com.google.android.gms.games.internal.GamesService).
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

/** An API of Play services: how its client is built. */
public final class Api<O extends Api.ApiOptions> {
    final AbstractClientBuilder builder;

    public Api(String name, AbstractClientBuilder builder, ClientKey<?> key) {
        this.builder = builder;
    }

    /** The options a GoogleApi is created with, handed on to its client. */
    public interface ApiOptions {
    }

    /** A connection to a Play services service. */
    public interface Client {
    }

    public static final class ClientKey<C extends Client> {
    }

    public abstract static class AbstractClientBuilder {
        public abstract Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options,
                                           ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener);
    }
}
