/*
 * Runs a menu entry's action when its item is clicked, by starting a BackgroundTask, named after
 * the menu's label, that wraps a MenuActionTask.
 */
package app.asset;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

class MenuActionHandler implements EventHandler {

	final MenuModel menuModel;
	final MenuAction action;

	MenuActionHandler(MenuModel menuModel,MenuAction action) {
		this.menuModel = menuModel;
		this.action = action;
	}

	public void onAction(ActionEvent event) {
		Action task = new MenuActionTask(this);
		BackgroundTask.start("Menu handle action: " + menuModel.getLabel(),task);
	}

	@Override
	public void handle(Event event) {
		onAction((ActionEvent)event);
	}

}
