package app.asset;

import arc.gui.form.Form;

import javafx.scene.layout.Region;

/**
 * Makes the control of a field whose type needs more than a factory.
 */
public interface FormItemRenderer {

	Region createRegion(Form form, FormField field, ValueHolder holder, ColumnHelper columnHelper);
}
