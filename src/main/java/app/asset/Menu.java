package app.asset;

import javafx.scene.control.ContextMenu;

/**
 * A pop-up menu of items.
 */
class Menu extends ContextMenu {

	final String label;

	Menu(String label) {
		this.label = label;
	}

	void add(MenuItem item) {
		getItems().add(item);
	}
}
