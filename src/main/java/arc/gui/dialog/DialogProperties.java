package arc.gui.dialog;

import app.asset.FormController;
import app.asset.ResultCallback;

import javafx.scene.Node;
import javafx.stage.Window;

/**
 * What DialogService shows: a title, the content (a node, or a form whose node it shows) and the
 * buttons of its type, in a window of the given owner and size.
 */
public class DialogProperties {

	/**
	 * CONFIRM shows an accept and a cancel button; NONE one button that closes the dialog.
	 */
	public enum Type {
		CONFIRM, NONE
	}

	private final Type type;
	private final String title;
	private final Node content;
	private final FormController form;
	private Window owner;
	private String buttonLabel;
	private String cancelLabel = "Cancel";
	private int width = -1;
	private int height = -1;
	private boolean modal = true;
	private ResultCallback listener;

	public DialogProperties(Type type, String title, Node content) {
		this(type, title, content, null);
	}

	public DialogProperties(Type type, String title, FormController form) {
		this(type, title, null, form);
	}

	/**
	 * A CONFIRM dialog of the form.
	 */
	public DialogProperties(String title, FormController form) {
		this(Type.CONFIRM, title, null, form);
	}

	private DialogProperties(Type type, String title, Node content, FormController form) {
		this.type = type;
		this.title = title;
		this.content = content;
		this.form = form;
		this.buttonLabel = type == Type.NONE ? "Close" : "OK";
	}

	public Type getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * The node shown, or null where a form is shown.
	 */
	public Node getContent() {
		return content;
	}

	public FormController getForm() {
		return form;
	}

	public Window getOwner() {
		return owner;
	}

	public void setOwner(Window owner) {
		this.owner = owner;
	}

	/**
	 * The dialog's own button: the accept button of a CONFIRM dialog, the close button of a NONE one.
	 */
	public String getButtonLabel() {
		return buttonLabel;
	}

	public void setButtonLabel(String label) {
		this.buttonLabel = label;
	}

	public String getCancelLabel() {
		return cancelLabel;
	}

	public void setCancelLabel(String label) {
		this.cancelLabel = label;
	}

	/**
	 * The window's width; -1 (unset) fits the content.
	 */
	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * The window's height; -1 (unset) fits the content.
	 */
	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public boolean isModal() {
		return modal;
	}

	public void setModal(boolean modal) {
		this.modal = modal;
	}

	/**
	 * Told of an accept, with the callback that closes the dialog when told true.
	 */
	public ResultCallback getListener() {
		return listener;
	}

	public void setListener(ResultCallback listener) {
		this.listener = listener;
	}
}
