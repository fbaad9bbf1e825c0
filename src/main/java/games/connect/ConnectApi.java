package games.connect;

import com.google.android.gms.tasks.Task;

public interface ConnectApi{
	/**
	 * Connects using the given connection request.
	 */
	Task connect(
			ConnectRequest connectRequest, boolean silent);
}
