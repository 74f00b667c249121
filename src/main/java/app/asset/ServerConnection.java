package app.asset;

import arc.mf.client.ServerClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.util.Locale;

/**
 * One connection to the server, through which service calls run. Once closed, it refuses calls.
 */
public class ServerConnection {

	private final ServerClient client;
	private volatile boolean closed;

	public ServerConnection(ServerClient client) {
		this.client = client;
	}

	/**
	 * The locale of the dates that the server writes.
	 */
	public static Locale getLocale() {
		return Locale.ENGLISH;
	}

	/**
	 * Runs a service and returns its result. A refused connection is thrown as it is; other
	 * failures are thrown unchecked.
	 */
	public Response execute(String service, SyncOptions args) throws ConnectException {
		return call(service, args == null ? null : args.toString(), null);
	}

	/**
	 * Runs a service for SyncJob, writing any output content to the stream. The handle of the
	 * call goes to the callbacks' observers before it runs, and its end after.
	 */
	public Response executeService(ServerRef server, String service, String namespace, SyncOptions options,
			ContentStream output, RequestCallbacks callbacks) {
		return executeService(server, service, namespace, options, null, output, callbacks);
	}

	/**
	 * As above, sending the input content where one is given.
	 */
	public Response executeService(ServerRef server, String service, String namespace, SyncOptions options,
			MimeContent input, ContentStream output, RequestCallbacks callbacks) {
		JobHandle handle = new JobHandle(this);
		if (callbacks != null) {
			callbacks.started(handle);
		}
		try {
			return call(service, options == null ? null : options.toString(), input == null ? null : out -> out.write(input.bytes()), output);
		} catch (ConnectException e) {
			throw sneakyThrow(e);
		} finally {
			if (callbacks != null) {
				callbacks.finished(handle);
			}
		}
	}

	/**
	 * Runs a service; where output is given, it receives the output content.
	 */
	Response call(String service, String args, ContentStream output) throws ConnectException {
		return call(service, args, null, output);
	}

	/**
	 * Runs a service with the input content that input writes, where given.
	 */
	Response call(String service, String args, Attachments input, ContentStream output) throws ConnectException {
		if (closed) {
			throw sneakyThrow(new ServerClient.ExNotConnected());
		}
		try {
			ByteArrayOutputStream content = output == null ? null : new ByteArrayOutputStream();
			byte[] bytes = null;
			if (input != null) {
				ByteArrayOutputStream buffer = new ByteArrayOutputStream();
				input.writeTo(buffer);
				bytes = buffer.toByteArray();
			}
			Response response = client.execute(service, args, bytes, content);
			if (output != null) {
				output.setContent(content.toByteArray());
			}
			return response;
		} catch (ConnectException e) {
			throw e;
		} catch (IOException e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Runs a service with input content and output content, either may be null.
	 */
	public Response execute(String service, SyncOptions args, Attachments input, ContentStream output)
			throws ConnectException {
		return call(service, args == null ? null : args.toString(), input, output);
	}

	/**
	 * Runs a service on the one server with the arguments as XML text.
	 */
	public Response execute(ServerRef server, String service, String args) {
		try {
			return call(service, args, null);
		} catch (ConnectException e) {
			throw sneakyThrow(e);
		}
	}

	public ServerRequest createRequest() {
		return new ServerRequest();
	}

	public void close() {
		closed = true;
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
