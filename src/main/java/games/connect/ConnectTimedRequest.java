/*
 * Request that wraps its key and long millis value in a KeyTimeCall under method key 6707, then
 * passes the call to the client's f method and returns that task.
 */
package games.connect;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

public final class ConnectTimedRequest implements GamesApiRequest {
  public final String key;
  public final long timeoutMillis;
	  @Override
	  public final Task execute(GoogleApi client) {
	      TaskApiCall.Builder builder = TaskApiCall.builder();
	      builder.run(new KeyTimeCall(key, timeoutMillis));
	      builder.setMethodKey(6707);
	      return client.f(builder.build());

	  }

	public ConnectTimedRequest(String key, long millis) {
		this.key = key;
		timeoutMillis = millis;
	}
}
