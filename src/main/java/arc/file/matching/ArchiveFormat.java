package arc.file.matching;

/**
 * The formats that a construct bundles files into.
 */
public enum ArchiveFormat {
	TAR("application/x-tar"),
	TAR_GZ("application/x-tar-gz");

	private final String mimeType;

	ArchiveFormat(String mimeType) {
		this.mimeType = mimeType;
	}

	public String mimeType() {
		return mimeType;
	}
}
