/*
 * Implements e by submitting requests to the RequestRunner. a sends the id and code as a
 * ConnectKeyValueRequest and drops the task, while b sends the flag and the id array and returns
 * its task.
 */
package games.connect;

import com.google.android.gms.tasks.Task;

public final class ConnectGamesClient implements com.google.android.gms.games.e {
  private final RequestRunner client;

	@Override
	public final void a(String currentPlayerId, int requestCode) {
		client.submit(new ConnectKeyValueRequest(currentPlayerId, requestCode));

		
	}

	@Override
	public final Task<com.google.android.gms.games.b_2<com.google.android.gms.games.v.b_2>> b(
			boolean forceReload,
		      String... otherPlayerIds) {
	    return client.submit(new ConnectListRequest(forceReload, otherPlayerIds));
	}
	public ConnectGamesClient(RequestRunner service){
		client = service;
	}

}
