package arc.gui.form;

import app.asset.Action2;
import app.asset.FormGroup;
import app.asset.FormItemListener;
import app.asset.FormItemListener2;
import app.asset.FormListener2;
import app.asset.FormRenderer;
import app.asset.FormSingleGroup;
import app.asset.FxThread;
import app.asset.ListenerList;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.paint.Color;

/**
 * A form: one group of items, drawn by FormRenderer. Item changes run the item's validators and
 * reach the form's listener on the JavaFX thread.
 */
public class Form {

	/**
	 * Whether every item of the form holds a value it accepts.
	 */
	public static class Validity {
		private final boolean valid;

		public Validity(boolean valid) {
			this.valid = valid;
		}

		public boolean isValid() {
			return valid;
		}
	}

	private final FormEditMode editMode;
	private final FormSingleGroup group = new FormSingleGroup();
	private FormListener2 listener;
	private boolean editable = true;
	private boolean autoValidate = true;
	private boolean showDescriptions = true;
	private final ListenerList disposeListeners = new ListenerList();
	private Node node;

	public Form() {
		this(null);
	}

	public Form(FormEditMode editMode) {
		this.editMode = editMode;
	}

	static void onFx(Runnable r) {
		if (Platform.isFxApplicationThread()) {
			r.run();
		} else {
			FxThread.runLater(r);
		}
	}

	public void addField(FormItem item) {
		item.form = this;
		group.add(item);
		item.validate();
	}

	public void removeField(FormItem item) {
		group.remove(item);
	}

	public void addGroup(FormGroup group) {
		addField(group);
	}

	/**
	 * Calls the listener on each item of the form, at once.
	 */
	public void visit(FormItemListener2 listener) {
		for (Object item : group.items()) {
			listener.onItemChanged((FormItem) item);
		}
	}

	public void addListener(FormItem item, FormItemListener l) {
		item.addListener(l);
	}

	public void setListener(FormListener2 listener) {
		this.listener = listener;
	}

	/**
	 * Whether an item's validators run as its value changes.
	 */
	public void setAutoValidate(boolean autoValidate) {
		this.autoValidate = autoValidate;
	}

	boolean isAutoValidate() {
		return autoValidate;
	}

	/**
	 * Whether the fields' help shows their descriptions.
	 */
	public void setShowDescriptions(boolean showDescriptions) {
		this.showDescriptions = showDescriptions;
	}

	/**
	 * The listener runs once the form is done with, when its window closes.
	 */
	public void addDisposeListener(Action2 listener) {
		disposeListeners.addListener(listener);
	}

	public void dispose() {
		disposeListeners.refresh();
	}

	public boolean hasListener() {
		return listener != null;
	}

	void fireChanged() {
		if (listener != null) {
			listener.onFormChanged(this);
		}
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public void setEnabled(boolean enabled) {
		for (Object item : group.items()) {
			((FormItem) item).setEnabled(enabled && editable);
		}
	}

	/**
	 * Validates every item again and tells the listeners.
	 */
	public void refresh() {
		for (Object item : group.items()) {
			((FormItem) item).validate();
			((FormItem) item).fireValueChanged();
		}
	}

	public Validity getValidity() {
		for (Object item : group.items()) {
			if (!((FormItem) item).isValid()) {
				return new Validity(false);
			}
		}
		return new Validity(true);
	}

	/**
	 * The form's node, drawn once by FormRenderer; call on the JavaFX thread.
	 */
	public Node getNode() {
		if (node == null) {
			node = new FormRenderer().render(this);
		}
		return node;
	}

	public FormEditMode editMode() {
		return editMode;
	}

	public FormLayout getLayout() {
		return FormLayout.SINGLE_PAGE;
	}

	public int groupCount() {
		return 1;
	}

	public FormSingleGroup singleGroup() {
		return group;
	}

	public boolean hasAlignedColumns() {
		return false;
	}

	public boolean isDecorated() {
		return true;
	}

	public boolean hasFixedLabelWidth() {
		return false;
	}

	public double labelWidth() {
		return 0;
	}

	public boolean showLabels() {
		return true;
	}

	public boolean showHelp() {
		return showDescriptions;
	}

	public int spacing() {
		return 4;
	}

	public Color labelColor() {
		return null;
	}

	public FormSummaryHelpMode summaryHelpMode() {
		return FormSummaryHelpMode.NO_HELP;
	}

	public boolean useDescriptionAsSummary() {
		return false;
	}
}
