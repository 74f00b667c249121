package app.asset;

import java.io.IOException;
import java.util.List;

/**
 * One service call, prepared on a connection and run by execute.
 */
public class ServerRequest2 {

	private final ServerConnection connection;
	private final String service;
	private final String arguments;
	private final int upload;

	public ServerRequest2(ServerConnection connection, String service, String arguments, int upload) {
		this.connection = connection;
		this.service = service;
		this.arguments = arguments;
		this.upload = upload;
	}

	public ServerRequest2(ServerConnection connection, String service, SyncOptions arguments, int upload) {
		this(connection, service, arguments == null ? null : arguments.toString(), upload);
	}

	public Response execute() throws IOException {
		return execute(null, null);
	}

	/**
	 * Runs the call. Where given, responses receives the reply and stream the output content.
	 */
	public Response execute(List responses, ContentStream stream) throws IOException {
		Response response = connection.call(service, arguments, stream);
		if (responses != null) {
			responses.add(response);
		}
		return response;
	}
}
