package app.asset;

import arc.gui.document.TextStyle;

/**
 * Styles of its own over those of a parent map: a key it does not hold is looked up in the parent.
 */
public class ChainedStyleMap extends StyleMap {

	private final StyleMap parent;

	public ChainedStyleMap(StyleMap parent) {
		this.parent = parent;
	}

	@Override
	public TextStyle getStyle(String key) {
		TextStyle s = super.getStyle(key);
		return s != null ? s : parent.getStyle(key);
	}
}
