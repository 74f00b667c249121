package app.asset;

import arc.mf.client.ServerClient;

/**
 * Holds the client of the one server that the program talks to. Host and port come from the
 * system properties "server.host" and "server.port".
 */
public class ServerRegistry {

	public static final String DEFAULT_HOST = "localhost";
	public static final int DEFAULT_PORT = 8443;

	private static ServerClient client;

	/**
	 * Sets up the client from the settings and returns a new connection through it. Calls made
	 * before connect also set it up.
	 */
	public static synchronized ServerConnection connect() {
		client = new ServerClient(System.getProperty("server.host", DEFAULT_HOST),
				Integer.getInteger("server.port", DEFAULT_PORT));
		return new ServerConnection(client);
	}

	public static synchronized ServerConnection connection() {
		if (client == null) {
			connect();
		}
		return new ServerConnection(client);
	}

	/**
	 * The client that connections go through; connect() replaces it.
	 */
	static synchronized ServerClient client() {
		return client;
	}

	public static synchronized void shutdown() {
		client = null;
	}

	public static ServerRequest createRequest() {
		return new ServerRequest();
	}

	public static ServerRequest newRequest() {
		return new ServerRequest();
	}

	/**
	 * Runs the job on a connection of its own; a failure goes to the job's error handling.
	 */
	public static void execute(SyncJob job) {
		try {
			job.execute(connection());
		} catch (Throwable t) {
			job.handleError(t);
		}
	}
}
