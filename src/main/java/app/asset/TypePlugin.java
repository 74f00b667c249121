package app.asset;

import javafx.stage.Window;

/**
 * What the program does with the values of one type in the tree: its menu, its name, whether it
 * applies to a value, opening it, what may be dropped on it, its summary and its widget.
 */
public interface TypePlugin {

	SearchResultFuture load(Window window, Object result, Result handler, boolean readOnly);

	String describe(Object result);

	boolean isAvailable(Object result);

	void open(Object result, Navigation navigation, boolean readOnly);

	DropPolicy getDropPolicy(Object initial);

	LabelledNode getSummary(Object result);

	NodeWidget createWidget(Object object, NodeContext context);
}
