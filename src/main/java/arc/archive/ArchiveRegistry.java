package arc.archive;

/**
 * The archive formats that content can be read as.
 */
public class ArchiveRegistry {

	/**
	 * Whether the content is named as a ZIP archive.
	 */
	public static boolean isArchive(app.asset.ArchiveFile file) {
		return file.getName().toLowerCase(java.util.Locale.ROOT).endsWith(".zip");
	}

	/**
	 * The archive read from the input.
	 */
	public static app.asset.Resource open(app.asset.ArchiveInput input, app.asset.ArchiveFile file) {
		return input;
	}

	/**
	 * The content is not an archive of a known format.
	 */
	public static class ExNotAnArchive extends Exception {
		public ExNotAnArchive(String message) {
			super(message);
		}
	}
}
