package app.asset;

import javafx.stage.Window;

/**
 * What the program does with values of one type: describe them, start their actions, resolve
 * their details and watch them.
 */
public interface TypePlugin {

	String describe(Object value);

	SearchResultFuture startAction(Window w, Object value, Result options, boolean modify);

	boolean isReady(Object value);

	void resolve(Object value, DetailsCallback callback, boolean forPresentation);

	DropPolicy getPreview(Object value);

	Editor getEditor(Object value);

	NodeWidget createPresenter(Object value, ShareCallback callback);
}
