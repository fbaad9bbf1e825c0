package games.connect;

import com.google.android.gms.common.api.internal.RemoteCall;

/**
 * Passes the key and value to the games client's v0 call; the completion source is never used.
 */
public final class ConnectOp implements RemoteCall {
	public final String key;
	public final int value;

	@Override
	public final void accept(Object client, Object completionSource) {
		((com.google.android.gms.games.internal.e) client).v0(key, value);
		
	}
  public ConnectOp(String key, int value) {
    this.key = key;
    this.value = value;
  }
}
