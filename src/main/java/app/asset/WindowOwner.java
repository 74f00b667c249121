package app.asset;

import javafx.stage.Window;

/**
 * Gives the window that a dialog belongs to.
 */
public interface WindowOwner {

	Window getWindow();
}
