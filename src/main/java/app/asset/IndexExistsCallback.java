/*
 * Handles the reply to the index-exists request that the panel starts while building its header.
 * It hands the outcome to the JavaFX application thread through Platform.runLater.
 */
package app.asset;

import javafx.application.Platform;
import javafx.scene.layout.VBox;

class IndexExistsCallback implements JobCallback {

	final VBox box;
	final SearchPanel panel;

	IndexExistsCallback(SearchPanel panel, VBox box) {
		this.panel = panel;
		this.box = box;
	}

	@Override
	public void onSuccess(Response response) {
		// A reply without an exists value counts as a missing index.
		if (response.getBoolean("exists", false)) {
			Platform.runLater(new IndexFoundTask(this));
		} else {
			Platform.runLater(new IndexMissingTask(this));
		}
	}

	@Override
	public boolean onFailure(Throwable error) {
		Platform.runLater(new IndexErrorTask(this));
		Errors.report(error);
		return false;
	}

}
