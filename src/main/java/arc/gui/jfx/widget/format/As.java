package arc.gui.jfx.widget.format;

import javafx.scene.text.Text;

/**
 * How a formatter's text is read: as plain text, or as HTML, whose line breaks a Text shows as
 * new lines.
 */
public enum As {
	TEXT, HTML;

	public void set(Text text, String value) {
		if (this == HTML && value != null) {
			value = value.replace("<br/>", "\n");
		}
		text.setText(value);
	}
}
