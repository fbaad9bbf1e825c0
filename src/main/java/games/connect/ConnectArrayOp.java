package games.connect;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Passes the enabled flag, the names and the completion source to the games client's l0 call,
 * which completes that source.
 */
public final class ConnectArrayOp implements RemoteCall {
  public final String[] names;
  public final boolean enabled;

	@Override
	public final void accept(Object arg0, Object arg1) {
		boolean enabled = this.enabled;
	    String[] names = this.names;
	    ((com.google.android.gms.games.internal.e) arg0).l0((TaskCompletionSource) arg1, enabled, names);

	
	}
  public ConnectArrayOp(boolean enabled2, String[] names2) {
    enabled = enabled2;
    names = names2;
  }
}
