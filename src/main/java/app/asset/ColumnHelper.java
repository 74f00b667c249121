package app.asset;

import arc.gui.form.Form;

/**
 * Shared by the column cells of a form whose columns are aligned.
 */
public class ColumnHelper {

	final Form form;

	public ColumnHelper(Form form) {
		this.form = form;
	}
}
