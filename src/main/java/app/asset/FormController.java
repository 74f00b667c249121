package app.asset;

import arc.gui.form.Form;

import javafx.scene.Node;

/**
 * Holds the form a dialog shows. refreshState tells the dialog whether the form is valid, which
 * turns its OK on or off.
 */
public class FormController {

	private Form form;
	private BooleanCallback stateListener;
	private Observable observable;

	protected void setForm(Form form) {
		this.form = form;
	}

	public Form getForm() {
		return form;
	}

	public Node getNode() {
		return form.getNode();
	}

	/**
	 * The node a dialog shows: the form's, unless the controller draws its own.
	 */
	public Node getView() {
		return getNode();
	}

	/**
	 * The state that decides whether the form may be submitted, in place of the form's validity.
	 */
	protected void setObservable(Observable observable) {
		this.observable = observable;
		observable.addListener(this::refreshState);
	}

	boolean isValid() {
		if (observable == null) {
			return getValidity().isValid();
		}
		Validation v = observable.getValidation();
		return observable.isValid() && (v == null || v.isValid());
	}

	public Form.Validity getValidity() {
		return form.getValidity();
	}

	/**
	 * Tells the dialog the form's validity, on the JavaFX thread.
	 */
	public void refreshState() {
		BooleanCallback l = stateListener;
		if (l != null) {
			boolean valid = isValid();
			FxThread.runLater(() -> l.onResult(valid));
		}
	}

	void setStateListener(BooleanCallback l) {
		this.stateListener = l;
	}
}
