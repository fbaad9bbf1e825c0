/*
 * Three-field remote call that does all of its work inside accept, with no callback.
 */
package games.connect;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Calls the games service with the given parameters and sets its result. */ 
public final class ConnectSetRequest implements RemoteCall {


	@Override
	public final void accept(Object client, Object completionSource) {
	    // s0 runs before setResult, so if s0 throws, the source stays incomplete and the exception
	    // leaves accept.
	    com.google.android.gms.common.internal.d_2 gmsClient = (com.google.android.gms.games.internal.e) client;
	    ((TaskCompletionSource) completionSource).setResult(
	        ((com.google.android.gms.games.internal.j) gmsClient.C()).s0(key, value, extra));
		
	}

	
	  public final String key;
	  public final int value;
	  public final int extra;

	  public ConnectSetRequest(String key, int value, int extra) {
	    this.key = key;
	    this.value = value;
	    this.extra = extra;
	  }


	

}
