/*
 * Handles the copy button's action by putting the dialog's share URL on the system clipboard as
 * plain text.
 */
package app.asset;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;

class CopyLinkHandler3 implements EventHandler {

	final ShareCreatedDialogTask dialog;

	CopyLinkHandler3(ShareCreatedDialogTask dialog) {
		this.dialog = dialog;
	}

	public void copyLink(ActionEvent event) {
		final Clipboard clipboard = Clipboard.getSystemClipboard();
		final ClipboardContent content = new ClipboardContent();
		content.putString(dialog.shareInfo.getUrl());
		clipboard.setContent(content);
	}

	@Override
	public void handle(Event event) {
		// The cast assumes only action events arrive, as when this is set as a button's onAction
		// handler.
		copyLink((ActionEvent) event);
	}
}
