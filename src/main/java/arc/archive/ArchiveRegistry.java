package arc.archive;

/**
 * The archive formats that content can be read as.
 */
public class ArchiveRegistry {

	/**
	 * The content is not an archive of a known format.
	 */
	public static class ExNotAnArchive extends Exception {
		public ExNotAnArchive(String message) {
			super(message);
		}
	}
}
