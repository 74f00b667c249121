/*
 * Button handler that copies the created upload share's URL to the system clipboard as plain text.
 */
package app.asset;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;

class UploadLinkCopyHandler implements EventHandler {

	final UploadShareCreatedDialog owner;
	
	UploadLinkCopyHandler(UploadShareCreatedDialog dialog) {
		this.owner = dialog;
	}
	
	public void copyLink(ActionEvent e) {

		final Clipboard clipboard = Clipboard.getSystemClipboard();
		final ClipboardContent content = new ClipboardContent();
		// The URL is read from the owning dialog's share at click time.
		content.putString(owner.share.getUrl());
		// setContent replaces whatever the clipboard held before.
		clipboard.setContent(content);

	}

	@Override
	public void handle(Event event) {
		copyLink((ActionEvent) event);
	}
	
	
}
