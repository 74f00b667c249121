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
	private Observable observer;
	private Observable statusProvider;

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
	 * The form's validity: every validator added must hold; with an observer, whether it is
	 * ready and its status, if any, in order.
	 */
	public Form.Validity getValidity() {
		for (BooleanSupplier v : validators) {
			if (!v.getAsBoolean()) {
				return new Form.Validity(false);
			}
		}
		if (observer != null) {
			StatusResult status = observer.getStatus();
			boolean ok = status == null || status.isOk();
			return new Form.Validity(ok && observer.isReady());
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
	 * The observer's changes refresh the dialog's state.
	 */
	public void addObserver(Observable observer) {
		this.observer = observer;
		observer.addListener(this::refreshState);
	}

	public boolean isStatusReady() {
		return form.getValidity().isValid();
	}

	public StatusResult getStatus() {
		return StatusResults.OK;
	}

	/**
	 * Tells the dialog the form's validity, on the JavaFX thread.
	 */
	public void refreshState() {
		BooleanCallback l = stateListener;
		if (l != null) {
			boolean valid = getValidity().isValid() && (statusProvider == null || statusProvider.getStatus().isOk());
			FxThread.runLater(() -> l.onResult(valid));
		}
	}

	/**
	 * The source whose status, with the form's validity, turns OK on or off.
	 */
	protected void setStatusProvider(Observable provider) {
		this.statusProvider = provider;
		provider.addListener(this::refreshState);
	}

	void setStateListener(BooleanCallback l) {
		this.stateListener = l;
	}
}
