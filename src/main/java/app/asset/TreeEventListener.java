package app.asset;

/**
 * Told of tree events.
 */
public interface TreeEventListener {

	void onEvent(TreeEvent event);
}
