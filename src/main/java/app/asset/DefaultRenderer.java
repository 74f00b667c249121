package app.asset;

import javafx.scene.Node;
import javafx.scene.text.Text;

/**
 * Shows a value of a type as its text; no value shows nothing.
 */
public class DefaultRenderer implements CellRenderer {

	final FieldType type;

	public DefaultRenderer(FieldType type) {
		this.type = type;
	}

	@Override
	public Node render(Object row, Object value) {
		return value == null ? null : new Text(value.toString());
	}
}
