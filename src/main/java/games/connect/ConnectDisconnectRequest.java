/*
 * Stateless request, shared through a single instance, that runs DefaultRemoteCall under method
 * key 6700 and returns the task from the client's e method.
 */
package games.connect;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

public final class ConnectDisconnectRequest implements GamesApiRequest {
	public static final ConnectDisconnectRequest instance = new ConnectDisconnectRequest();
	private ConnectDisconnectRequest(){}
	@Override
	public final Task execute(GoogleApi client) {
		TaskApiCall.Builder builder = TaskApiCall.builder();
		builder.run(
		  DefaultRemoteCall.INSTANCE);
		builder.setMethodKey(6700);
		return client.e(builder.build());
	}

}
