/*
 * Reacts to the child-collection check box by submitting a background task that copies its state
 * into the panel's deep search flag.
 */
package app.asset;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

class DeepSearchHandler implements EventHandler<ActionEvent> {

	final SearchPanel panel;

	DeepSearchHandler(SearchPanel panel) {
		this.panel = panel;
	}

	public void onAction(ActionEvent event) {
		BackgroundTask.submit("Setting deep search", new DeepSearchTask(this));
	}

	@Override
	public void handle(ActionEvent event) {
		onAction(event);		
	}
	
}
