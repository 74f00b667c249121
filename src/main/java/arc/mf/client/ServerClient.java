package arc.mf.client;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

import app.asset.Response;

/**
 * Carries every service call to the server: one HTTP POST to /execute a call, with the service
 * name in the "Service" header and a body of the XML arguments, wrapped in an args element,
 * followed by the input content bytes, if any; "Args-Length" gives the byte length of the XML
 * part. The reply body is a reply element, followed by the output content bytes, if any;
 * "Reply-Length" gives the byte length of the XML part. The reply element holds a result
 * element, or an error element whose class attribute names the server's exception class.
 */
public class ServerClient {

	/**
	 * Thrown when a call is made on a connection that is closed.
	 */
	public static class ExNotConnected extends Exception {
		public ExNotConnected() {
			super("Not connected to the server");
		}
	}

	/**
	 * An exception raised by the server while it ran a service.
	 */
	public static class ExServerError extends RuntimeException {
		private final String className;

		public ExServerError(String className, String message) {
			super(className + ": " + message);
			this.className = className;
		}

		public String getClassName() {
			return className;
		}
	}

	/**
	 * Whether the throwable, or one of its causes, is a server exception of the given class.
	 */
	public static boolean isServerException(Throwable e, String className) {
		for (Throwable t = e; t != null; t = t.getCause()) {
			if (t instanceof ExServerError && ((ExServerError) t).getClassName().equals(className)) {
				return true;
			}
		}
		return false;
	}

	private final URI uri;
	private final HttpClient http = HttpClient.newHttpClient();

	public ServerClient(String host, int port) {
		this.uri = URI.create("http://" + host + ":" + port + "/execute");
	}

	/**
	 * Runs one service. input may be null; output, where not null, receives the output content.
	 */
	public Response execute(String service, String args, byte[] input, OutputStream output) throws IOException {
		byte[] xml = ("<args>" + (args == null ? "" : args) + "</args>").getBytes(StandardCharsets.UTF_8);
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		body.write(xml);
		if (input != null) {
			body.write(input);
		}
		HttpRequest request = HttpRequest.newBuilder(uri).header("Service", service)
				.header("Args-Length", String.valueOf(xml.length))
				.POST(HttpRequest.BodyPublishers.ofByteArray(body.toByteArray())).build();
		HttpResponse<InputStream> reply;
		try {
			reply = http.send(request, HttpResponse.BodyHandlers.ofInputStream());
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new IOException(e);
		}
		try (InputStream in = reply.body()) {
			int length = Integer.parseInt(reply.headers().firstValue("Reply-Length").orElse("0"));
			Response result = Response.parse(new String(in.readNBytes(length), StandardCharsets.UTF_8));
			if (output != null) {
				in.transferTo(output);
			}
			Response error = result.element("error");
			if (error != null) {
				throw new ExServerError(error.attribute("class"), error.value());
			}
			return result.element("result");
		}
	}
}
