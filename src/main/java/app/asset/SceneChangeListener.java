package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.Scene;

/**
 * Cancels the form's folder scans once its content leaves the window.
 */
class SceneChangeListener implements ChangeListener<Scene> {

	final AssetImportForm form;

	SceneChangeListener(AssetImportForm form) {
		this.form = form;
	}

	@Override
	public void changed(ObservableValue<? extends Scene> value, Scene before, Scene after) {
		if (after == null) {
			for (Object task : form.tasks) {
				((DirectoryScanTask) task).cancel();
			}
		}
	}
}
