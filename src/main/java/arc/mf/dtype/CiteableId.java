package arc.mf.dtype;

/**
 * A citeable identifier.
 */
public class CiteableId {

	/**
	 * Thrown for a value that is not a citeable identifier.
	 */
	public static class ExNotCiteableId extends Exception {
		public ExNotCiteableId(String value) {
			super("Not a citeable id: " + value);
		}
	}
}
