package app.asset;

/**
 * The asset counts of namespaces: count, the assets directly in them, and acount, those in them
 * and in the namespaces below.
 */
public class NamespaceCount {

	public final long count;
	public final long acount;

	public NamespaceCount(long count, long acount) {
		this.count = count;
		this.acount = acount;
	}
}
