/*
 * Runnable that builds and shows the modal notice that a download share was created. The notice
 * holds a message with the link, the invitee's email when the form collected an invitation, and a
 * button that copies the link. The invitation and owner window are read from the form, and the URL
 * from the share request.
 */
package app.asset;

import arc.gui.dialog.DialogProperties;

import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

class DownloadShareCreatedDialog implements Runnable {

	final DownloadRequest share;
	
	final DownloadShareForm2 owner;
	
	DownloadShareCreatedDialog(DownloadShareForm2 form, DownloadRequest request) {
	
		this.owner = form;
		this.share = request;
	}
	
	@Override
	public void run() {


		String text = "Your download share link has been created.\n\n";
		
		// An invitation replaces the default wording rather than adding to it.
		if(owner.invitation!=null) {

			text = "Your download share link has been created and emailed to '"
					+ owner.invitation.getEmail() + "'.\n\n";			
		}

		String url = share.getUrl();
			
		text = text + url + "\n";

		Text message = new Text(text);
		message.setFill(Color.BLACK);

		TextFlow tf = new TextFlow();
		// Text wraps at 360 pixels so it fits inside the 380-pixel dialog.
		tf.setMaxWidth(360);
		tf.getChildren().add(message);

		Button clipBtn = new Button();
		clipBtn.setText("Copy Link to Clipboard");
		clipBtn.setOnAction(new DownloadLinkCopyHandler(this));

		VBox p = new VBox();
		p.setAlignment(Pos.CENTER);

		p.setSpacing(10);
		p.getChildren().addAll(tf, clipBtn);

		DialogProperties dp = new DialogProperties(DialogProperties.Type.NONE,
				"Download Share Created", p);
		dp.setOwner(owner.window);
		dp.setButtonLabel("Close");
		dp.setWidth(380);
		dp.setHeight(270);
		dp.setModal(true);

		// Closing the notice has no further effect, because this callback ignores the result.
		DialogService.show(dp, new DownloadShareDialogCallback(this));

	}
}
