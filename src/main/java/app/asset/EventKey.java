package app.asset;

/**
 * What a listener waits for: events of a type on an id, or, when hierarchical, also below it.
 */
public class EventKey {

	private final String type;
	private final String id;
	private final boolean hierarchical;

	public EventKey(String type, String id, boolean hierarchical) {
		this.type = type;
		this.id = id;
		this.hierarchical = hierarchical;
	}

	public String getType() {
		return type;
	}

	public String getId() {
		return id;
	}

	public boolean isHierarchical() {
		return hierarchical;
	}
}
