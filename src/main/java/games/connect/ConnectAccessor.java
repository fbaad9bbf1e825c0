package games.connect;

import com.google.android.gms.tasks.Task;

/**
 * Sends both calls to the AuthenticationManager; the RequestRunner is ignored.
 */
public final class ConnectAccessor implements com.google.android.gms.games.i {
	private final AuthenticationManager client;
	@Override
	public final Task<com.google.android.gms.games.c_2> a() {
		  return  client.automaticAuthentication();
	
	}

	@Override
	public final Task<com.google.android.gms.games.c_2> b() {
		return client.explicitAuthentication();

	  }
	/**
	 * The second argument is not stored.
	 */
	public ConnectAccessor(AuthenticationManager authenticationManager, RequestRunner accessor){
		client = authenticationManager;
	}

}
