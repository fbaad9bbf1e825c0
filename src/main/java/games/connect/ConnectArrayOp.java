/*
 * Remote call that hands the completion source, the enabled flag and the names array to the games
 * client's l0 method. The array is passed on by reference and is not copied.
 */
package games.connect;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ConnectArrayOp implements RemoteCall {
  public final String[] names;
  public final boolean enabled;

	@Override
	public final void accept(Object client, Object completionSource) {
	    ((com.google.android.gms.games.internal.e) client).l0((TaskCompletionSource) completionSource, enabled, names);

	
	}
  public ConnectArrayOp(boolean enabled, String[] names) {
    this.enabled = enabled;
    this.names = names;
  }
}
