/*
 * Action handler for the share dialog's copy button: it replaces the system clipboard contents
 * with the dialog's download request URL as plain text.
 */
package app.asset;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;

class CopyLinkHandler implements EventHandler {
	final ShareCreatedDialog dialog;
	
	CopyLinkHandler(ShareCreatedDialog dialog) {
		this.dialog = dialog;
	}
	
	public void copyLink(ActionEvent e) {
		final Clipboard clip = Clipboard.getSystemClipboard();
		final ClipboardContent content = new ClipboardContent();
		content.putString(this.dialog.request.getUrl());
		clip.setContent(content);
	}

	@Override
	public void handle(Event e) {
		// The cast assumes the event is an ActionEvent, as delivered through setOnAction.
		copyLink((ActionEvent) e);
	}
}
