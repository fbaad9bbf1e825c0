/*
 * Builds the task around a ConnectSetRequest, tagged with method key 6701 and run through the
 * client's e method. The returned task ends up holding the value that s0 produced.
 */
package games.connect;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

/** Issues a ConnectSetRequest with the given parameters. */
public final class ConnectStatsRequest  implements GamesApiRequest {
  public final String key;
  public final int value;
  public final int extra;
	public ConnectStatsRequest(String key, int value, int extra) {
		this.key = key;
	    this.value = value;
	    this.extra = extra;		
	}
	@Override
	public final Task execute(GoogleApi client) {
	    TaskApiCall.Builder builder = TaskApiCall.builder();
	    builder.run(new ConnectSetRequest(key, value, extra));
	    builder.setMethodKey(6701);
	    return client.e(builder.build());
	    
	    
	}

}
