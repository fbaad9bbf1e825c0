/*
 * Public entry point that creates the ConnectApi from a context and options.
 */
package games.connect;

import android.content.Context;

public final class ConnectClients {
	public static ConnectApi create(Context context, ConnectOptions options){
		return new ConnectClientImpl(context, options);
	}
	
	
}
