package app.asset;

import arc.gui.dialog.DialogProperties;

import javafx.scene.Node;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

/**
 * Shows dialogs (through DialogRunner's window), on the JavaFX thread: a CONFIRM dialog tells its
 * callback true after its accept button, false when cancelled or closed; a NONE dialog has one
 * button that closes it, and tells false.
 */
public class DialogService {

	public static void show(DialogProperties properties) {
		show(properties, null);
	}

	public static void show(DialogProperties properties, BooleanCallback callback) {
		FxThread.runLater(() -> {
			boolean confirm = properties.getType() == DialogProperties.Type.CONFIRM;
			String ok = confirm ? properties.getButtonLabel() : null;
			String cancel = confirm ? properties.getCancelLabel() : properties.getButtonLabel();
			FormController form = properties.getForm();
			if (form != null) {
				DialogRunner.showForm(properties.getOwner(), properties.getTitle(), properties.getWidth(), properties.getHeight(),
					false, properties.isModal(), form, ok, cancel, properties.getListener(), callback);
			} else {
				DialogRunner.show(properties.getOwner(), properties.getTitle(), properties.getWidth(), properties.getHeight(),
					false, properties.isModal(), properties.getContent(), ok, cancel, done -> done.onResult(true), callback);
			}
		});
	}

	/**
	 * A CONFIRM dialog of the node, sized to it.
	 */
	public static void show(String title, Node content, BooleanCallback callback) {
		show(new DialogProperties(DialogProperties.Type.CONFIRM, title, content), callback);
	}

	public static void show(String title, Node content, BooleanCallback callback, int width, int height) {
		DialogProperties properties = new DialogProperties(DialogProperties.Type.CONFIRM, title, content);
		properties.setSize(width, height);
		show(properties, callback);
	}

	public static void confirm(String title, String text, BooleanCallback callback) {
		show(title, message(text), callback);
	}

	/**
	 * The text in a dialog with a Close button.
	 */
	public static void showMessage(String title, String text, int width, int height) {
		DialogProperties properties = new DialogProperties(DialogProperties.Type.NONE, title, message(text));
		properties.setSize(width, height);
		show(properties);
	}

	private static Node message(String text) {
		return new TextFlow(new Text(text));
	}
}
