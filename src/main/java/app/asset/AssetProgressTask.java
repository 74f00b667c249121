package app.asset;

import arc.gui.dialog.DialogProperties;

import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;
import javafx.stage.Window;

/**
 * Tells how far a task on assets went: of the total, how many it did.
 */
public class AssetProgressTask {

	private final long done;
	private final Window owner;
	private final String title;
	private final String verb;
	private final long total;

	public AssetProgressTask(long done, Window owner, String title, String verb, long total) {
		this.done = done;
		this.owner = owner;
		this.title = title;
		this.verb = verb;
		this.total = total;
	}

	/**
	 * Shows the progress in a message.
	 */
	public void start() {
		DialogProperties properties = new DialogProperties(DialogProperties.Type.NONE, title,
				new TextFlow(new Text("Finished " + verb + " " + done + " of " + total + " asset(s).")));
		properties.setOwner(owner);
		DialogService.show(properties);
	}
}
