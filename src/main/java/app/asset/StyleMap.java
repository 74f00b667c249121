package app.asset;

import arc.gui.document.TextStyle;

import java.util.HashMap;
import java.util.Map;

/**
 * The text styles of a document by key, for example "document.table.label".
 */
public class StyleMap {

	private static StyleMap defaults;

	private final Map<String, TextStyle> styles = new HashMap<>();

	/**
	 * The styles every document starts from: bold labels, plain values and bold section titles.
	 */
	public static synchronized StyleMap defaults() {
		if (defaults == null) {
			defaults = new StyleMap();
			TextStyle label = new TextStyle();
			label.setStyles(TextStyle.Style.BOLD);
			defaults.putStyle("document.table.label", label);
			defaults.putStyle("document.table.value", new TextStyle());
			TextStyle title = new TextStyle();
			title.setStyles(TextStyle.Style.BOLD);
			defaults.putStyle("section.title", title);
		}
		return defaults;
	}

	public TextStyle getStyle(String key) {
		return styles.get(key);
	}

	public void putStyle(String key, TextStyle style) {
		styles.put(key, style);
	}
}
