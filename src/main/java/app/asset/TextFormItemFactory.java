package app.asset;

import arc.gui.form.Form;

import javafx.scene.control.TextField;
import javafx.scene.layout.Region;

/*
    Creates a form item with a plain TextField

    @see FormItemFactory

*/
public class TextFormItemFactory
    implements FormItemFactory
{
    /** Create a form item with a plain text form item
     *
     * @param form           The form
     * @param formField      The FormField object
     * @param focusListener  The FormFocusListener
     * @param context        A FormItemContext defining style overrides
     *
     * @return A TextField
     */
    @Override
    public TextField create(Form form, FormField formField, FormFocusListener focusListener, FormItemContext context)
    {
        TextField textFormItem = new TextField();

        StyleUtils.applyStyle(textFormItem);

        // TextFocusChangeListener calls focusListener without a null check, so it is attached only
        // when a listener exists.
        if ( focusListener != null )
            textFormItem.focusedProperty().addListener(new TextFocusChangeListener(this,focusListener,formField));

        // Enabled controls editability only, so a disabled field can still take focus and select
        // text.
        textFormItem.editableProperty().set(formField.isEnabled());
        textFormItem.visibleProperty().set(formField.isVisible());

        // The value must be a String; any other type fails the cast.
        if ( formField.getValue() != null )
            textFormItem.setText(((String) formField.getValue()).toString());

        FieldLayout layout = formField.getLayout();

        if ( layout != null && layout.getWidth() != null )
        {
            WidthSpec widthSpec = layout.getWidth();

            if ( widthSpec instanceof FillWidthSpec )
            {
                // Fill widths resolve against infinity; other widths resolve against 1 and are
                // truncated to whole pixels. Without a width the default is 200.
                textFormItem.setPrefWidth(widthSpec.resolve(Double.POSITIVE_INFINITY));
            }
            else
            {
                textFormItem.setPrefWidth((int) widthSpec.resolve(1));
            }
        }
        else
            textFormItem.setPrefWidth(200);

        // Added after the initial setText, so filling the field does not push a value change.
        textFormItem.textProperty().addListener(new TextChangeListener(this,formField));

        form.addListener(formField, new TextFormItemListener(this,textFormItem));

        FormItemContext.applyTo(textFormItem, context);

        return textFormItem;
    }
}
