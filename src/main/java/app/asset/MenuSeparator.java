package app.asset;

import javafx.scene.Node;

/**
 * The line between two groups of entries of a menu.
 */
public class MenuSeparator implements MenuEntry {

	public static final MenuSeparator INSTANCE = new MenuSeparator();

	private MenuSeparator() {
	}

	@Override
	public Node getNode() {
		return null;
	}

	@Override
	public String getText() {
		return null;
	}
}
