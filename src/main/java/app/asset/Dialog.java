package app.asset;

import java.util.List;

import javafx.stage.Window;

/**
 * A dialog run as NamedDialog is: once its checks pass, execute hands on the form it shows, at the
 * size the dialog gives then.
 */
public abstract class Dialog implements MenuAction {

	final String type;
	final List checks;
	final Window window;
	final int width;
	final int height;

	public Dialog(String type, List checks, Window window, int width, int height) {
		this.type = type;
		this.checks = checks;
		this.window = window;
		this.width = width;
		this.height = height;
	}

	public abstract void execute(Continuation continuation);

	public abstract String getTitle();

	public abstract String getHeaderText();

	public abstract String getHelpText();

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public boolean isResizable() {
		return false;
	}

	public Window getWindow() {
		return window;
	}

	@Override
	public void execute() {
		DialogRunner.check(checks, window, getTitle(), () -> execute(
			controller -> DialogRunner.showForm(window, getTitle(), getWidth(), getHeight(), isResizable(), controller)));
	}
}
