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
	private Attachments writer;
	private String resource;
	private volatile boolean cancelled;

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
		if (cancelled) {
			throw new IOException("Call of " + service + " cancelled");
		}
		Response response = connection.call(service, arguments, writer, stream);
		if (responses != null) {
			responses.add(response);
		}
		return response;
	}

	/**
	 * Runs the call and hands the reply and its output content to the callback.
	 */
	public void executeWith(List responses, AssetCallbackBase callback) throws IOException {
		ContentStream output = new ContentStream();
		Response response = execute(responses, output);
		byte[] bytes = output.getStream().readAllBytes();
		java.io.ByteArrayInputStream in = new java.io.ByteArrayInputStream(bytes);
		callback.onResponse(response, new Stream() {
			@Override
			public int read() {
				return in.read();
			}

			@Override
			public int read(byte[] b, int off, int len) {
				return in.read(b, off, len);
			}

			@Override
			public long remaining() {
				return in.available();
			}
		});
	}

	public Response getResponse() throws IOException {
		return execute(null, null);
	}

	/**
	 * Gives the call's input content.
	 */
	public void setWriter(Attachments writer) {
		this.writer = writer;
	}

	/**
	 * The server resource that the call uses, such as "asset:" and a store's name.
	 */
	public void setResource(String resource) {
		this.resource = resource;
	}

	/**
	 * The call's name for progress reports: its service.
	 */
	public String getLabel() {
		return service;
	}

	/**
	 * A call not yet run will not run.
	 */
	public void cancel() {
		cancelled = true;
	}

	public void abort() {
		cancel();
	}

	public void release() {
		close();
	}

	/**
	 * Lets go of the input content.
	 */
	public void close() {
		writer = null;
	}
}
