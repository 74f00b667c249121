/*
 * Runnable that builds and shows the modal notice that an upload share was created. The notice
 * holds the link, the invitee's email when present, and a copy-to-clipboard button. Either upload
 * form type can supply its data.
 */
package app.asset;

import arc.gui.dialog.DialogProperties;

import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.layout.VBox;
import javafx.stage.Window;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

class UploadShareCreatedDialog implements Runnable {

	final UploadShareable share;
	final Invitee invitation;
	final Window owner;
	
	UploadShareCreatedDialog(UploadShareForm form, UploadShareable share) {
		// The invitation and owner window are copied at construction, so later changes on the form
		// are not seen by the dialog.
		this.invitation = form.invitation;
		this.owner = form.window;
		this.share = share;
	}

	UploadShareCreatedDialog(UploadShareForm2 form, UploadShareable share) {
		this.invitation = form.invitation;
		this.owner = form.window;
		this.share = share;
	}
	
	@Override
	public void run() {

		String text = "Your upload share link has been created.\n\n";
		
		// An invitation replaces the default wording rather than adding to it.
		if(invitation!=null) {
			text = "Your upload share link has been created and emailed to '"
					+ invitation.getEmail() + "'.\n\n";		
		}

		// The URL itself is read when the dialog runs, not when it is built.
		text += share.getUrl() + "\n";

		// text label
		Text message = new Text(text);
		message.setFill(Color.BLACK);

		TextFlow tf = new TextFlow();
		// Text wraps at 360 pixels so it fits inside the 380-pixel dialog.
		tf.setMaxWidth(360);
		tf.getChildren().add(message);

		// clipboard button
		Button clipBtn = new Button();
		clipBtn.setText("Copy Link to Clipboard");
		clipBtn.setOnAction(new UploadLinkCopyHandler(this));

		// layout
		VBox p = new VBox();
		p.setAlignment(Pos.CENTER);

		p.setSpacing(10);
		p.getChildren().addAll(tf, clipBtn);

		DialogProperties dp = new DialogProperties(DialogProperties.Type.NONE,
				"Upload Share Created", p);
		// The form's window becomes the modal parent of this notice.
		dp.setOwner(owner);
		dp.setButtonLabel("Close");
		dp.setWidth(380);
		dp.setHeight(270);
		dp.setModal(true);

		// launch the dialog
		DialogService.show(dp, new UploadShareDialogCallback(this));

	}
	
	
}
