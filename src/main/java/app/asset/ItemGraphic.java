package app.asset;

import java.util.List;

import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;

/**
 * The label of a tree item: the node's name, with the number of children once they are known.
 */
class ItemGraphic extends Label {

	String name;
	boolean expandable = true;

	ItemGraphic(DataNode data) {
		name = data.getName();
		setText(name);
		setDescription(data.getDescription());
	}

	void setData(List children) {
		setText(children == null ? name : name + " (" + children.size() + ")");
	}

	/**
	 * The node was renamed in place.
	 */
	void setName(String name) {
		this.name = name;
		setText(name);
	}

	void setDescription(String description) {
		setTooltip(description == null ? null : new Tooltip(description));
	}

	void setExpandable(boolean expandable) {
		this.expandable = expandable;
	}
}
