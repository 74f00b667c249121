package arc.archive;

/**
 * Writes archive entries.
 */
public class ArchiveXmlOutput {

	/**
	 * An entry of a type that the archive cannot hold.
	 */
	public static class ExInvalidType extends Exception {
		public ExInvalidType(String message) {
			super(message);
		}
	}
}
