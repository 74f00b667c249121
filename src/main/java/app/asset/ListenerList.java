/*
 * Keeps Action2 listeners; refresh applies each in insertion order, and the copy-on-write list
 * lets a listener add or remove listeners during the loop without disturbing it.
 */
package app.asset;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listeners that refresh runs, each once per call.
 */
public class ListenerList {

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
