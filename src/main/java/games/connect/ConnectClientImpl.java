/*
 * GoogleApi client for the connect service. A static Api ties ConnectClientBuilder to a client
 * key, and connect wraps a ConnectServiceOp in a TaskApiCall, sending silent and non-silent
 * requests through different GoogleApi methods.
 */
package games.connect;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

final class ConnectClientImpl extends GoogleApi implements ConnectApi {
    private static final Api.ClientKey<ConnectGmsClient> CLIENT_KEY = new Api.ClientKey<>();
    private static final Api.AbstractClientBuilder CLIENT_FACTORY = new ConnectClientBuilder();

    private static final Api<ConnectOptions> API =
        new Api<>("GamesConnect.API", CLIENT_FACTORY, CLIENT_KEY);

		ConnectClientImpl(Context context, ConnectOptions options) {
			super(context, API, options, GoogleApi.Settings.DEFAULT_SETTINGS);
			
		}

		@Override
		public final Task connect(
				ConnectRequest connectRequest, boolean silent) {
		      TaskApiCall.Builder builder = TaskApiCall.builder();
		      builder.run(new ConnectServiceOp(this, connectRequest));
		      builder.setMethodKey(6737);
		      // Missing features are resolved automatically only for silent requests.
		      builder.setAutoResolveMissingFeatures(silent);
		      TaskApiCall operation = builder.build();

		      // Non-silent calls go through d, and silent calls go through f.
		      if (!silent) {
		        return d(operation);
		      }
		      return f(operation);
		}
}
