/*
 * Shows an import table cell as the item's size in bytes, read from the cell value, not the row.
 */
package app.asset;

import javafx.scene.Node;
import javafx.scene.control.Label;

/**
 * The files' total size.
 */
class SizeColumnRenderer implements CellRenderer {

	final AssetImportForm form;

	SizeColumnRenderer(AssetImportForm form) {
		this.form = form;
	}

	@Override
	public Node render(Object row, Object value) {
		// The value must be an ImportItem, otherwise the cast throws ClassCastException.
		ImportItem item = (ImportItem) value;
		return new Label(item.size() + " bytes");
	}
}
