/*
 * Implements a_2 by wrapping each call in a request object and submitting it to the RequestRunner.
 */
package games.connect;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public final class ConnectDelegate implements com.google.android.gms.games.a_2 {
	private final RequestRunner service;
	@Override
	public final void a(String key, int value) {
		// The returned task is dropped, so a and c report nothing back; only b returns its task.
		service.submit(new KeyCountRequest(key,value));
		
	}

	@Override
	public final Task<Intent> b() {
		return service.submit(IntentRequest.INSTANCE);
	}

	@Override
	public final void c(String key) {
		service.submit(new KeyRequest(key));
	}
	public ConnectDelegate(RequestRunner service) {
		this.service = service;
	}
}
