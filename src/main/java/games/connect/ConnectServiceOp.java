/*
 * Remote call that sends a connect request to the service through the proxy. A
 * ConnectCallbackAdapter then completes the task when the answer comes back.
 */
package games.connect;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ConnectServiceOp implements RemoteCall {
	@Override
	public final void accept(Object client, Object completionSource) {
	    com.google.android.gms.common.internal.d_2 gmsClient = (ConnectGmsClient) client;
	    TaskCompletionSource source = (TaskCompletionSource) completionSource;
	    // The object C() returns must be a ConnectServiceProxy, or this cast throws.
	    ConnectServiceProxy proxy = (ConnectServiceProxy) gmsClient.C();
	    proxy.connect(
	        new ConnectCallbackAdapter(service,source), request);
	}
	  public final ConnectClientImpl service;
	  public final ConnectRequest request;
	  
	  public ConnectServiceOp(ConnectClientImpl connectClientImpl, ConnectRequest connectRequest) {
	service = connectClientImpl;
	request = connectRequest;
	
	}


}
