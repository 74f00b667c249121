package app.asset;

/**
 * Hears of a change; the event is what changed.
 */
public interface PanelListener {

	void onEvent(Object event);
}
