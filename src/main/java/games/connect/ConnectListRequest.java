/*
 * Request that wraps its flag and names in a ConnectArrayOp under method key 6728 and returns the
 * task from the client's e method.
 */
package games.connect;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

public final class ConnectListRequest implements GamesApiRequest {
  /**
   * Held by reference, so later changes to the caller's array show up in the call.
   */
  public final String[] names;
  public final boolean enabled;
	@Override
	public final Task execute(GoogleApi client) {
		  TaskApiCall.Builder builder = TaskApiCall.builder();
		  builder.run(new ConnectArrayOp(enabled, names));
		  builder.setMethodKey(6728);
		  return client.e(builder.build());
	}
  public ConnectListRequest(boolean enabled, String[] names) {
    this.enabled = enabled;
    this.names = names;
  }

}
