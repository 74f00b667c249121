package app.asset;

import arc.gui.form.Form;
import arc.gui.form.FormItem;
import arc.gui.object.action.precondition.ActionPreconditionOutcome;

import java.util.List;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.control.Button;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.Window;
import javafx.stage.WindowEvent;

/**
 * What NamedDialog, PermissionDialog and AssetAction2 share: their checks run one after another,
 * a failure shows its message, else a modal window with OK and Cancel shows the content.
 */
final class DialogRunner {

	/**
	 * Takes the outcome of an OK: true closes the window.
	 */
	interface OkAction {
		void run(BooleanCallback done);
	}

	private DialogRunner() {
	}

	/**
	 * Evaluates the checks in order; when all pass, runs the work (off the JavaFX thread).
	 */
	static void check(List checks, Window owner, String title, Runnable work) {
		check(checks, 0, owner, title, work);
	}

	private static void check(List checks, int i, Window owner, String title, Runnable work) {
		if (checks == null || i >= checks.size()) {
			work.run();
			return;
		}
		((PermissionCheck) checks.get(i)).evaluate((outcome, message) -> {
			if (outcome == ActionPreconditionOutcome.PASS) {
				check(checks, i + 1, owner, title, work);
			} else {
				FxThread.runLater(() -> {
					Alert alert = new Alert(AlertType.ERROR, message);
					alert.initOwner(owner);
					alert.setTitle(title);
					alert.setHeaderText(null);
					alert.show();
				});
			}
		});
	}

	/**
	 * Shows a form: OK is on while the form is valid and hands on to the form's ResultCallback.
	 */
	static void showForm(Window owner, String title, int width, int height, boolean resizable, FormController controller) {
		FxThread.runLater(() -> showForm(owner, title, width, height, resizable, true, controller, "OK", "Cancel",
			controller instanceof ResultCallback ? (ResultCallback) controller : null, null));
	}

	/**
	 * As above, with the modality, the labels, the listener told of an OK and the outcome given;
	 * on the JavaFX thread.
	 */
	static void showForm(Window owner, String title, int width, int height, boolean resizable, boolean modal,
			FormController controller, String okLabel, String cancelLabel, ResultCallback listener, BooleanCallback outcome) {
		Button ok = show(owner, title, width, height, resizable, modal, controller.getView(), okLabel, cancelLabel, done -> {
			if (!controller.getValidity().isValid()) {
				done.onResult(false);
			} else if (listener != null) {
				listener.onResult(done);
			} else {
				done.onResult(true);
			}
		}, outcome);
		ok.setDisable(!controller.getValidity().isValid());
		controller.setStateListener(valid -> ok.setDisable(!valid));
		Form form = controller.getForm();
		if (form != null) {
			// A change of any item may change the form's validity, which OK follows.
			for (Object item : form.singleGroup().items()) {
				form.addListener((FormItem) item, new FormItemListener() {
					@Override
					public void onPropertyChanged(FormItem i, FormItem.Property property) {
					}

					@Override
					public void onValueChanged(FormItem i) {
						controller.refreshState();
					}
				});
			}
			ok.getScene().getWindow().addEventHandler(WindowEvent.WINDOW_HIDDEN, e -> form.dispose());
		}
	}

	/**
	 * Shows the content in a modal window of the given size; returns its OK button.
	 */
	static Button show(Window owner, String title, int width, int height, boolean resizable, Node content, OkAction action) {
		return show(owner, title, width, height, resizable, true, content, "OK", "Cancel", action, null);
	}

	/**
	 * As above, with the modality and the labels given (a null OK label shows the cancel button
	 * alone, and returns null); the outcome, where given, is told once as the window closes: true
	 * after an OK, else false. A width or height of -1 fits the content.
	 */
	static Button show(Window owner, String title, int width, int height, boolean resizable, boolean modal, Node content,
			String okLabel, String cancelLabel, OkAction action, BooleanCallback outcome) {
		Stage stage = new Stage();
		if (owner != null) {
			stage.initOwner(owner);
		}
		stage.initModality(modal ? Modality.WINDOW_MODAL : Modality.NONE);
		stage.setTitle(title);
		stage.setResizable(resizable);

		boolean[] accepted = new boolean[1];
		if (outcome != null) {
			stage.setOnHidden(e -> outcome.onResult(accepted[0]));
		}
		Button ok = okLabel == null ? null : new Button(okLabel);
		Button cancel = new Button(cancelLabel);
		cancel.setCancelButton(true);
		cancel.setOnAction(e -> stage.close());
		HBox buttons = new HBox(8, cancel);
		if (ok != null) {
			ok.setDefaultButton(true);
			ok.setOnAction(e -> {
				ok.setDisable(true);
				action.run(closed -> FxThread.runLater(() -> {
					ok.setDisable(false);
					if (closed) {
						accepted[0] = true;
						stage.close();
					}
				}));
			});
			buttons.getChildren().add(0, ok);
		}
		buttons.setAlignment(Pos.CENTER_RIGHT);
		buttons.setPadding(new Insets(8));
		BorderPane root = new BorderPane(content);
		root.setPadding(new Insets(8));
		root.setBottom(buttons);
		stage.setScene(new Scene(root, width, height));
		stage.show();
		return ok;
	}
}
