package app.asset;

import javafx.stage.Window;

/**
 * What the program asks of a type's plug-in for a value of that type (CollectionResolver's set):
 * a preview, the menu actions, a label, the details, a drop policy and a widget.
 */
public interface ResolverPlugin {

	PreviewEntry getPreview(Object value);

	SearchResultFuture resolve(Window window, Object object, Result callback, boolean transfer);

	String getLabel(Object value);

	boolean canResolve(Object object);

	void resolveDetails(Object object, DetailsCallback details, boolean loading);

	DropPolicy getDropPolicy(Object target);

	NodeWidget createWidget(Object value, NodeContext context);
}
