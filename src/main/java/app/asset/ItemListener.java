package app.asset;

/**
 * Told when a node's data changed.
 */
public interface ItemListener {

	void onUpdate(DataNode data);
}
