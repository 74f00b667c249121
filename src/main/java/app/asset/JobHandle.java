package app.asset;

/**
 * The handle of a running call. Cancelling it closes the connection that the call runs on.
 */
public class JobHandle {

	private final ServerConnection connection;

	JobHandle(ServerConnection connection) {
		this.connection = connection;
	}

	public void cancel() {
		connection.close();
	}
}
