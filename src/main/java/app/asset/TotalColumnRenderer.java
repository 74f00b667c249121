package app.asset;

import javafx.scene.Node;
import javafx.scene.control.Label;

/**
 * The number of files, counting while a folder is scanned.
 */
class TotalColumnRenderer implements CellRenderer {

	final AssetImportForm form;

	TotalColumnRenderer(AssetImportForm form) {
		this.form = form;
	}

	@Override
	public Node render(Object row, Object value) {
		ImportItem item = (ImportItem) value;
		return new Label(item.isComplete() ? String.valueOf(item.fileCount()) : item.fileCount() + "...");
	}
}
