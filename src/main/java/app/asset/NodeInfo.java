package app.asset;

/**
 * What is known of one node of the transcode graph: its id, the type's name.
 */
public class NodeInfo {

	private final String id;

	NodeInfo(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
