/*
 * Binds to the games connect service over a binder and gives callers a ConnectServiceProxy as the
 * service interface. The descriptor names which remote interface to bind, and each binder received
 * is wrapped by createServiceInterface.
 */
package games.connect;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

/** The client of the connect service; its service interface is a ConnectServiceProxy. */
final class ConnectGmsClient extends com.google.android.gms.common.internal.d_2 {
    ConnectGmsClient(Context context, Looper looper, ClientSettings clientSettings, ConnectOptions options,
                     ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
    }

    @Override
    protected final String getServiceDescriptor() {
        // A fixed string, so every instance binds the same service interface.
        return "com.google.android.gms.games.internal.connect.IGamesConnectService";
    }

    @Override
    protected final IInterface createServiceInterface(IBinder binder) {
        // A new proxy is made for each binder passed in; this class keeps no reference to it.
        return new ConnectServiceProxy(binder);
    }
}
