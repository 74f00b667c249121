package arc.file.matching;

/**
 * The metadata that a construct gives the assets it writes.
 */
public class ConstructMetadata {

	private final boolean merge;

	/**
	 * With merge set, the asset's metadata is merged, element by element, with the metadata that
	 * it already holds; otherwise it is appended.
	 */
	public ConstructMetadata(boolean merge) {
		this.merge = merge;
	}

	public boolean isMerge() {
		return merge;
	}

	/**
	 * The construct's metadata could not be made.
	 */
	public static class ConstructMetadataException extends Exception {
		public ConstructMetadataException(String message) {
			super(message);
		}
	}
}
