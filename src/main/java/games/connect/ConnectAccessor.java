/*
 * Implements i by forwarding a() to the AuthenticationManager's automatic authentication and b()
 * to its explicit authentication. Both return the manager's tasks unchanged.
 */
package games.connect;

import com.google.android.gms.tasks.Task;

public final class ConnectAccessor implements com.google.android.gms.games.i {
	private final AuthenticationManager authenticationManager;
	@Override
	public final Task<com.google.android.gms.games.c_2> a() {
		  return  authenticationManager.automaticAuthentication();
	
	}

	@Override
	public final Task<com.google.android.gms.games.c_2> b() {
		return authenticationManager.explicitAuthentication();

	  }
	public ConnectAccessor(AuthenticationManager authenticationManager, RequestRunner requestRunner){
		this.authenticationManager = authenticationManager;
	}

}
