package app.asset;

import arc.gui.form.Form;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javafx.scene.Node;

/**
 * Holds the form a dialog shows. refreshState tells the dialog whether the form is valid, which
 * turns its OK on or off.
 */
public class FormController {

	private Form form;
	private BooleanCallback stateListener;
	private final List<BooleanSupplier> validators = new ArrayList<>();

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
	 * Valid when the form (if any) is valid and every validator added holds.
	 */
	public Form.Validity getValidity() {
		for (BooleanSupplier v : validators) {
			if (!v.getAsBoolean()) {
				return new Form.Validity(false);
			}
		}
		return form == null ? new Form.Validity(true) : form.getValidity();
	}

	protected void addValidator(BooleanSupplier validator) {
		validators.add(validator);
	}

	/**
	 * Tells the dialog that the content changed.
	 */
	protected void notifyChanged() {
		refreshState();
	}

	/**
	 * Tells the dialog the form's validity, on the JavaFX thread.
	 */
	public void refreshState() {
		BooleanCallback l = stateListener;
		if (l != null) {
			boolean valid = getValidity().isValid();
			FxThread.runLater(() -> l.onResult(valid));
		}
	}

	void setStateListener(BooleanCallback l) {
		this.stateListener = l;
	}
}
