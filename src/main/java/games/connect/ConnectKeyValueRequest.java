/*
 * Request that wraps its key and value in a ConnectOp under method key 6729, then passes the call
 * to the client's f method and returns that task.
 */
package games.connect;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

public final class ConnectKeyValueRequest implements GamesApiRequest {
  public final String key;
  public final int value;
	@Override
	public final Task execute(GoogleApi client) {
	    TaskApiCall.Builder builder = TaskApiCall.builder();
	    builder.run(new ConnectOp(key, value));
	    builder.setMethodKey(6729);
	    return client.f(builder.build());
	}
	public ConnectKeyValueRequest(String key, int value) {
		this.key = key;
		this.value = value;
	}

}
