package app.asset;

/**
 * The asset counts of a collection: count, its direct members, and acount, all the assets that it
 * holds, members of member collections included.
 */
public class CollectionCount {

	public final long count;
	public final long acount;

	public CollectionCount(long count, long acount) {
		this.count = count;
		this.acount = acount;
	}
}
