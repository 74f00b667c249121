package app.asset;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the listeners of a panel's status; refresh tells each of them that it changed.
 */
public class ContentStatusTracker {

	private final List<Action2> listeners = new CopyOnWriteArrayList<>();

	public void addListener(Action2 listener) {
		listeners.add(listener);
	}

	public void removeListener(Action2 listener) {
		listeners.remove(listener);
	}

	public void refresh() {
		for (Action2 l : listeners) {
			l.apply();
		}
	}
}
