package app.asset;

import javafx.scene.Node;

/**
 * Where a plug-in shows the details of a target: its details node, or that there are none, or a
 * request to resolve the target again.
 */
public interface DetailsCallback {

	void onDetails(Object target, Node details);

	void onEmpty(Object target);

	void retry(Object target);
}
