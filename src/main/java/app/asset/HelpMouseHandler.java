/*
 * On a mouse event, shows an information alert titled Help with no header, holding the help text,
 * or the help resource string when there is no text.
 */
package app.asset;

import javafx.event.EventHandler;
import javafx.scene.control.Alert;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.input.MouseEvent;

/**
 * Shows a field's help text when its help icon is pressed.
 */
class HelpMouseHandler implements EventHandler<MouseEvent> {

	final String helpText;
	final String helpResource;

	HelpMouseHandler(String helpText, String helpResource) {
		this.helpText = helpText;
		this.helpResource = helpResource;
	}

	@Override
	public void handle(MouseEvent event) {
		// When there is no help text, the resource string itself becomes the message.
		Alert alert = new Alert(AlertType.INFORMATION, helpText == null ? helpResource : helpText);
		alert.setHeaderText(null);
		alert.setTitle("Help");
		// show, not showAndWait, so the handler returns at once.
		alert.show();
	}
}
