package app.asset;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javafx.scene.control.ListView;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

/**
 * The sinks that assets can be sent to, one of which is picked.
 */
public class SinkList extends VBox {

	private final ListView<Object> view = new ListView<>();

	public SinkList(Collection sinks) {
		view.getItems().addAll(sinks);
		VBox.setVgrow(view, Priority.ALWAYS);
		getChildren().add(view);
	}

	/**
	 * The listener hears each change of the picked sink.
	 */
	public void setRefreshListener(Action2 listener) {
		view.getSelectionModel().selectedItemProperty().addListener((o, was, now) -> listener.apply());
	}

	public boolean hasSelection() {
		return !view.getSelectionModel().isEmpty();
	}

	public StatusResult getStatus() {
		return hasSelection() ? StatusResults.OK : new StatusResult(false, "Select a sink to send the assets to.");
	}

	/**
	 * Adds the picked sink's name to the filter.
	 */
	public void collectInto(SinkFilter filter) {
		for (Object sink : getSelection()) {
			filter.add(null, "name", sink.toString());
		}
	}

	public List getSelection() {
		return new ArrayList<>(view.getSelectionModel().getSelectedItems());
	}
}
