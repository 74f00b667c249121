package app.asset;

/**
 * A node that tells one listener when its data changed.
 */
public interface UpdatableNode {

	void setListener(ItemListener listener);
}
