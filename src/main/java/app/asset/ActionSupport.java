package app.asset;

/**
 * The listeners of a state, each told when it fires.
 */
public class ActionSupport extends ListenerList {

	public void fire(Object source) {
		refresh();
	}
}
