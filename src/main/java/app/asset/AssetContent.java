package app.asset;

/**
 * An asset's content: its type, length, where it is stored (a store code) and the type of the
 * archive that holds it, if any.
 */
public class AssetContent {

	private final MimeType type;
	private final long size;
	private final int location;
	private final TypeDescriptor reference;

	public AssetContent(MimeType type, long size, int location, TypeDescriptor reference) {
		this.type = type;
		this.size = size;
		this.location = location;
		this.reference = reference;
	}

	public long getSize() {
		return size;
	}

	/**
	 * The store code of the content (AssetContents.storeTypeCode).
	 */
	public int getIndex() {
		return location;
	}
}
