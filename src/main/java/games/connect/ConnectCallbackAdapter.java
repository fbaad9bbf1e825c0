/*
 * Completes a connect task from the service's callback: a token means success, and no token means
 * failure.
 */
package games.connect;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

final class ConnectCallbackAdapter extends BaseConnectCallbacks {
    final TaskCompletionSource completionSource;
    @Override
    public final void onConnectResult(Status status, GameRunToken token) {
    	
        // A null token fails the task with an ApiException built from the status, so the status
        // code can be read from that exception.
        if( token==null){
        	completionSource.setException(new ApiException(status));
        }else{
        	completionSource.setResult(token);
        }
     }
    /**
     * The client argument is not stored.
     */
    ConnectCallbackAdapter(ConnectClientImpl client, TaskCompletionSource completionSource){
    	this.completionSource = completionSource;
    }
}
