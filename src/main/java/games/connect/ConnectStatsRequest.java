package games.connect;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

/** Issues a ConnectSetRequest with the given parameters. */
public final class ConnectStatsRequest  implements GamesApiRequest {
  public final String key;
  public final int value;
  public final int extra;
	public ConnectStatsRequest(String statsKey, int statsValue, int identifer_key) {
		key = statsKey;
	    value = statsValue;
	    extra = identifer_key;		
	}
	@Override
	public final Task execute(GoogleApi client) {
	    String key = this.key;
	    int value = this.value;
	    int extra = this.extra;
	    TaskApiCall.Builder builder = TaskApiCall.builder();
	    builder.run(new ConnectSetRequest(key, value, extra));
	    builder.setMethodKey(6701);
	    // The completion source is set by ConnectSetRequest from the s0 result.
	    return client.e(builder.build());
	    
	    
	}

}
