/*
 * Renders a table cell as a label holding one character mark, picked by whether the cell's import
 * item is a directory.
 */
package app.asset;

import javafx.scene.Node;
import javafx.scene.control.Label;

/**
 * A folder or file mark.
 */
class IconColumnRenderer implements CellRenderer {

	final AssetImportForm form;

	IconColumnRenderer(AssetImportForm form) {
		this.form = form;
	}

	@Override
	public Node render(Object row, Object value) {
		// The import item is read from the cell value, not from the row.
		ImportItem item = (ImportItem) value;
		return new Label(item.isDirectory() ? "\u25A4" : "\u25A1");
	}
}
