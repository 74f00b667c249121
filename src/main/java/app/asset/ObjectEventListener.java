/*
 * Listener receiving an object and the event it concerns.
 */
package app.asset;

import javafx.event.Event;

public interface ObjectEventListener {
	public void handleEvent(Object object,Event event);
}
