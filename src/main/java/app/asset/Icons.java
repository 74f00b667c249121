package app.asset;

import arc.gui.jfx.widget.icon.FontAwesomeIcon;

/**
 * Shared icons.
 */
public class Icons {

	/**
	 * A blank 16 x 16 icon, shown until the real content is set.
	 */
	public static final Scalable PLACEHOLDER = new FontAwesomeIcon("", 16, 16);
}
