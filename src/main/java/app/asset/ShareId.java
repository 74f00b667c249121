package app.asset;

/**
 * The id of a share that a collection is tied to.
 */
public class ShareId {

	private final String id;

	public ShareId(String id) {
		this.id = id;
	}
}
