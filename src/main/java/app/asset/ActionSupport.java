package app.asset;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners of a state, each told when it fires.
 */
public class ActionSupport {

	private final List<Action2> listeners = new CopyOnWriteArrayList<>();

	public void addListener(Action2 action) {
		listeners.add(action);
	}

	public void removeListener(Action2 action) {
		listeners.remove(action);
	}

	public void fire(Object source) {
		for (Action2 l : listeners) {
			l.apply();
		}
	}
}
