package app.asset;

/**
 * How many fetches an export runs at once, and how many levels of the namespace it names it keeps.
 */
public class Concurrency {

	private final int threads;
	private final int depth;

	public Concurrency(int threads, int depth) {
		this.threads = threads;
		this.depth = depth;
	}

	public int getDepth() {
		return depth;
	}
}
