package app.asset;

/**
 * How a searchable node is shown.
 */
public class Options {

	private final boolean leafOnly;

	public Options(boolean leafOnly) {
		this.leafOnly = leafOnly;
	}

	public boolean isLeafOnly() {
		return leafOnly;
	}
}
