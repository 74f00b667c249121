package app.asset;

import arc.gui.form.FormItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javafx.scene.control.ScrollPane;
import javafx.scene.layout.VBox;

import org.w3c.dom.Element;

/**
 * The transcodes of the graph, one per edge: a box that chooses it and its parameter form. A null
 * graph gives an empty list.
 */
public class TranscodingList extends VBox {

	private final List<TranscodeItem> items = new ArrayList<>();
	private final VBox rows = new VBox(8);
	private Action2 handler;

	public TranscodingList(TranscodeGraph graph) {
		for (Object from : graph == null ? List.of() : graph.getFromNodes()) {
			for (Object edge : ((Map) graph.getTargets((NodeKey) from)).values()) {
				TranscodeItem item = new TranscodeItem((TranscodeEdge) edge);
				items.add(item);
				item.box.selectedProperty().addListener((o, was, now) -> changed());
				rows.getChildren().add(item.box);
				if (item.edge.getForm() != null) {
					item.edge.getForm().setListener(form -> changed());
					rows.getChildren().add(item.edge.getForm().getNode());
				}
			}
		}
		ScrollPane scroll = new ScrollPane(rows);
		scroll.setFitToWidth(true);
		getChildren().add(scroll);
	}

	private void changed() {
		if (handler != null) {
			handler.apply();
		}
	}

	/**
	 * The handler hears each change of the choice and of the parameters.
	 */
	public void setActionHandler(Action2 handler) {
		this.handler = handler;
	}

	public boolean hasSelection() {
		return !getSelection().isEmpty();
	}

	/**
	 * In order when each chosen transcode's parameters are valid.
	 */
	public StatusResult getStatus() {
		for (TranscodeItem item : getSelection()) {
			if (item.edge.getForm() != null && !item.edge.getForm().getValidity().isValid()) {
				return new StatusResult(false, "Check the parameters of " + item.box.getText() + ".");
			}
		}
		return StatusResults.OK;
	}

	public List<TranscodeItem> getSelection() {
		List<TranscodeItem> chosen = new ArrayList<>();
		for (TranscodeItem item : items) {
			if (item.box.isSelected()) {
				chosen.add(item);
			}
		}
		return chosen;
	}

	public boolean contains(TranscodeItem item) {
		return items.contains(item);
	}

	/**
	 * Adds the item's transcode element to the document: from, to, and a parameter element, by
	 * name, for each value of its form.
	 */
	public void fill(TranscodeItem item, XmlDocument xml) {
		Element transcode = xml.add(null, "transcode", null);
		xml.add(transcode, "from", item.edge.getFrom().getName());
		xml.add(transcode, "to", item.edge.getTo().getName());
		if (item.edge.getForm() != null) {
			for (Object f : item.edge.getForm().singleGroup().items()) {
				Object value = ((FormItem) f).getValue();
				if (value != null && !value.toString().isEmpty()) {
					xml.add(transcode, "parameter", value.toString()).setAttribute("name", ((FormItem) f).descriptor().name());
				}
			}
		}
	}
}
