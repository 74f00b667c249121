/*
 * Reacts to the accumulate check box by submitting a background task that copies the box's current
 * state into the panel's accumulate setting.
 */
package app.asset;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

class CumulativeSearchHandler implements EventHandler<ActionEvent> {

	final SearchPanel panel;

	CumulativeSearchHandler(SearchPanel panel) {
		this.panel = panel;
	}

	public void onAction(ActionEvent event) {
		BackgroundTask.submit("Setting cumulative search", new CumulativeSearchTask(this));
	}

	@Override
	public void handle(ActionEvent event) {
		onAction(event);		
	}
}
