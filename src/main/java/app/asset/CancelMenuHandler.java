/*
 * Handles the loading menu's cancel item by clearing the global open flag, marking the task
 * cancelled so a late model is not shown, stopping the timer and hiding the menu.
 */
package app.asset;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

class CancelMenuHandler implements EventHandler {

	final ContextMenuTask owner;

	CancelMenuHandler(ContextMenuTask owner) {
		this.owner = owner;
	}

	public void onAction(ActionEvent event) {
		ContextMenus.menuOpen = false;
		owner.cancelled = true;
		owner.cancelTimer();
		owner.hideMenu();
	}

	@Override
	public void handle(Event event) {
		onAction((ActionEvent)event);
	}

}
