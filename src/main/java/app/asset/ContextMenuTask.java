/*
 * Drives one right-click menu whose model arrives later. The constructor records the event's
 * screen position and schedules a one-second timer, which shows a loading menu with a cancel item.
 * onResult passes the model to showFor, which stops the timer and shows the filled menu at the
 * same spot, or hides it if the model is null or cancel was pressed.
 */
package app.asset;

import java.util.Timer;

import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.CustomMenuItem;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SeparatorMenuItem;
import javafx.scene.input.ContextMenuEvent;
import javafx.scene.layout.HBox;
import javafx.scene.text.Text;
import javafx.stage.Window;

class ContextMenuTask extends TaskCallback {

	ContextMenu menu;

	double anchorX;

	double anchorY;

	Timer timer;

	/**
	 * Set by the cancel item; once true, a model that arrives later only hides the menu.
	 */
	boolean cancelled;

	final ContextMenuEvent event;

	final Window window;

	ContextMenuTask(ContextMenuEvent event,Window window) {
		super();
		this.event = event;
		this.window = window;
		anchorX = event.getScreenX();
		anchorY = event.getScreenY();
		timer = new Timer();
		timer.schedule(new ShowMenuTimerTask(this),1000);
	}

	public void showFor(MenuModel model) {
		ContextMenus.menuOpen = false;
		cancelTimer();
		if (model == null || cancelled) {
			hideMenu();
			return;
		}
		if (menu == null) {
			menu = new ContextMenu();
		} else {
			menu.getItems().clear();
			// A menu reused here is the loading menu, built with auto-hide off; turning it back on
			// lets the real menu close on outside clicks.
			menu.setAutoHide(true);
		}
		ContextMenus.fillMenu(menu,model);   
		menu.show(window,anchorX,anchorY);
	}

	void showLoadingMenu() {
		menu = new ContextMenu();
		menu.setAutoHide(false);
		Node content = new HBox(3,
				Icons.SPINNER.getView().getNode(),
				new Text("loading menu"));
		final CustomMenuItem item = new CustomMenuItem(content,false);
		item.setHideOnClick(false);
		final MenuItem cancel = new MenuItem("cancel");
		EventHandler handler = new CancelMenuHandler(this);
		cancel.setOnAction(handler);
		menu.getItems().addAll(item,new SeparatorMenuItem(),cancel);
	}

	void hideMenu() {
		if (menu != null) {
			menu.hide();
			menu = null;
		}
	}

	void cancelTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	@Override
	public void onResult(Object o) {
		showFor((MenuModel)o);
	}

}
