/*
 * Shows the owning ContextMenuButton's menu below its button when the button fires; handle casts
 * the event to ActionEvent and hands it to onAction.
 */
package app.asset;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.geometry.Side;
import javafx.scene.control.Button;

class ButtonMenuHandler implements EventHandler {

	final Button button;

	final ContextMenuButton owner;

	ButtonMenuHandler(ContextMenuButton owner,Button button) {
		this.owner = owner;
		this.button = button;
	}

  // Called from FX thread.
	public void onAction(ActionEvent event) {
		// The menu stays null until a model arrives, so a click before then does nothing.
		if (owner.menu != null) {
			owner.menu.show(button,Side.BOTTOM,0,0);
		}
	}

	@Override
	public void handle(Event event) {
		onAction((ActionEvent)event);
	}

}
