package app.asset;

/**
 * Told when a node's data changed, or when an item was added to or removed from a list.
 */
public interface ItemListener {

	default void onUpdate(DataNode data) {
	}

	default void add(Object item) {
	}

	default void remove(Object item) {
	}
}
