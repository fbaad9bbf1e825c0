package games.connect;

import com.google.android.gms.common.api.internal.RemoteCall;

/**
 * Passes the key and value to the games client's v0 call; arg1, the completion source, is never
 * used.
 */
public final class ConnectOp implements RemoteCall {
	public final String key;
	public final int value;

	@Override
	public final void accept(Object arg0, Object arg1) {
		String key = this.key;
		int value = this.value;
		((com.google.android.gms.games.internal.e) arg0).v0(key, value);
		
	}
  public ConnectOp(String key, int value) {
    this.key = key;
    this.value = value;
  }
}
