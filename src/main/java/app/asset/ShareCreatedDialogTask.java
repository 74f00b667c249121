/*
 * Builds and shows a modal dialog with the share link and a button that copies it. The message
 * mentions the invitee's email when one was given. It runs on the JavaFX thread, as queued by
 * showCreatedDialog.
 */
package app.asset;

import arc.gui.dialog.DialogProperties;
import arc.gui.dialog.DialogProperties.Type;

import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.TextFlow;

class ShareCreatedDialogTask implements Runnable {

	final DownloadRequest shareInfo;
	final DownloadShareForm3 form;

	ShareCreatedDialogTask(DownloadShareForm3 form,
			DownloadRequest shareInfo) {
		this.form = form;
		this.shareInfo = shareInfo;
	}

	@Override
	public void run() {

		String message = "Your download share link has been created.\n\n";
		if (form.invitee != null) {
			// This message replaces the default message rather than adding to it.
			message = "Your download share link has been created and emailed to '"
					+ form.invitee.getEmail() + "'.\n\n";
		}

		message += shareInfo.getUrl() + "\n";
		javafx.scene.text.Text text = new javafx.scene.text.Text(message);
		text.setFill(Color.BLACK);
		TextFlow flow = new TextFlow();
		// Wraps the text narrower than the 380-pixel dialog.
		flow.setMaxWidth(360);
		flow.getChildren().add(text);

		// Add a button

		Button b = new Button();
		b.setText("Copy Link to Clipboard");
		b.setOnAction(new CopyLinkHandler3(this));

		VBox box = new VBox();
		box.setAlignment(Pos.CENTER);
		box.setSpacing(10);
		box.getChildren().addAll(flow, b);

		// Its button reads Close, and the close result is ignored.
		DialogProperties properties = new DialogProperties(Type.NONE,
				"Download Share Created", box);
		properties.setOwner(form.window);
		properties.setButtonLabel("Close");
		properties.setWidth(380);
		properties.setHeight(270);
		properties.setModal(true);

		DialogService.show(properties, new IgnoreCloseCallback(this));
	}
}
