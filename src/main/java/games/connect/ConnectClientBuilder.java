/*
 * Factory the GoogleApi framework calls to create the connection client. It narrows the options to
 * ConnectOptions and builds a ConnectGmsClient bound to the given looper, settings and callbacks.
 */
package games.connect;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

final class ConnectClientBuilder extends Api.AbstractClientBuilder{

	@Override
	public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings,
			Object options, ConnectionCallbacks connectionCallbacks,
			OnConnectionFailedListener connectionFailedListener) {
		// The cast throws ClassCastException for any other options type.
		ConnectOptions connectOptions = (ConnectOptions) options;
	    return new ConnectGmsClient(context, looper, clientSettings, connectOptions, connectionCallbacks,
	        connectionFailedListener);
		
	}

	

}
