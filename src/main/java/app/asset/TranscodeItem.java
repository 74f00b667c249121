package app.asset;

import javafx.scene.control.CheckBox;

/**
 * One transcode of the list: its edge, and the box that chooses it.
 */
public class TranscodeItem {

	final TranscodeEdge edge;
	final CheckBox box;

	TranscodeItem(TranscodeEdge edge) {
		this.edge = edge;
		this.box = new CheckBox(edge.getFrom().getName() + " \u2192 " + edge.getTo().getName());
	}
}
