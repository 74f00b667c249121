package app.asset;

/**
 * A MIME type and the file extension of its content.
 */
public class MimeType {

	private final String type;
	private final String extension;

	public MimeType(String type, String extension) {
		this.type = type;
		this.extension = extension;
	}
}
