package app.asset;

import java.util.List;

import javafx.stage.Window;

/**
 * An option a user picks in a dialog, opened for a target and its items.
 */
public interface DialogOption {

	void open(Window window, OptionTarget target, List items);
}
