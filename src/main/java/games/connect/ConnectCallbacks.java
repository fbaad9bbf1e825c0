/*
 * Binder callback interface through which the connect service returns a status and a GameRunToken
 * that may be null.
 */
package games.connect;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

/** Interface used for connection callbacks. */
public interface ConnectCallbacks extends IInterface{
	
	  public void onConnectResult(Status status, GameRunToken token);
	
}
