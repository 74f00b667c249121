/*
 * Runnable that builds and shows a modal dialog announcing a created download share. The dialog
 * shows the message, the request URL and a button whose handler copies that URL to the clipboard.
 * It is owned by the form's window and closed with a single "Close" button.
 */
package app.asset;

import arc.gui.dialog.DialogProperties;

import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

/**
 * Responsible for displaying the download share in the form of text and a
 * button that, when selected, copies the download request URL into the
 * clipboard.
 */
class ShareCreatedDialog implements Runnable {

	final DownloadShareForm form;
	final DownloadRequest request;

	ShareCreatedDialog(DownloadShareForm form, DownloadRequest request) {
		this.form = form;
		this.request = request;
	}

	@Override
	public void run() {
		String dialogText = "Your download share link has been created.\n\n";

		// With an email target on the form, the message also names the address the link was sent
		// to.
		if (this.form.target != null) {
			dialogText = "Your download share link has been created and emailed to '"
				+ form.target.getEmail() + "'.\n\n";
		}

		String url = this.request.getUrl() + "\n";
		dialogText = dialogText + url;
		Text textDisplay = new Text(dialogText);
		textDisplay.setFill(Color.BLACK);
		TextFlow textFlow = new TextFlow();
		// Keeps the wrapped text narrower than the 380-wide dialog.
		textFlow.setMaxWidth(360);
		textFlow.getChildren().add(textDisplay);

		Button copyToClipboard = new Button();
		copyToClipboard.setText("Copy Link to Clipboard");
		// The handler reads the URL back through this dialog's request field.
		copyToClipboard.setOnAction(new CopyLinkHandler(this));
		VBox panel = new VBox();
		panel.setAlignment(Pos.CENTER);
		panel.setSpacing(10);
		panel.getChildren().addAll(textFlow, copyToClipboard);

		DialogProperties properties = new DialogProperties(
			DialogProperties.Type.NONE, "Download Share Created", panel);
		properties.setOwner(this.form.window);
		properties.setButtonLabel("Close");
		properties.setWidth(380);
		properties.setHeight(270);
		properties.setModal(true);
		// Nothing happens after close, so the callback discards the result.
		DialogService.show(properties, new NoOpCallback(this));
	}
}
