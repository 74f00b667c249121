package app.asset;

/**
 * A content's MIME type.
 */
public class ContentType implements TypeDescriptor {

	private final String type;

	public ContentType(String type) {
		this.type = type;
	}
}
