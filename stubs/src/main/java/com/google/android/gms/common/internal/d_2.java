// Stand-in for Google Play services' common API (com.google.android.gms.common), which no
// registry here serves: clients are built and called in this process, and the services they bind
// to are the Play Games stand-in (com.google.android.gms.games.internal.GamesService).
package com.google.android.gms.common.internal;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesService;

/**
 * A client bound to a Play services service: on first use it binds to the service that answers
 * its descriptor, and C() gives the service interface made from that binder.
 */
public abstract class d_2 implements Api.Client {
    private IInterface service;

    /** The descriptor of the service interface this client binds to. */
    protected abstract String getServiceDescriptor();

    protected abstract IInterface createServiceInterface(IBinder binder);

    /** The live service interface, bound on first use. */
    public final synchronized IInterface C() {
        if (service == null) service = createServiceInterface(GamesService.bind(getServiceDescriptor()));
        return service;
    }

    /** Unbinds from the service; the next call binds again. */
    public final synchronized void disconnect() {
        service = null;
    }
}
