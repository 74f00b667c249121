/*
 * Renders an import-table cell as a Label of its ImportItem's name; the cell value must be an
 * ImportItem.
 */
package app.asset;

import javafx.scene.Node;
import javafx.scene.control.Label;

/**
 * The item's name.
 */
class NameColumnRenderer implements CellRenderer {

	final AssetImportForm form;

	NameColumnRenderer(AssetImportForm form) {
		this.form = form;
	}

	@Override
	public Node render(Object row, Object value) {
		ImportItem item = (ImportItem) value;
		return new Label(item.name());
	}
}
