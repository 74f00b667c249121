package app.asset;

import arc.gui.form.Form;

import javafx.scene.layout.Region;

/*
    Creates a long form item using a spinner field

     @see NumberType
     @see FormItemFactory
*/
public class LongFormItemFactory implements FormItemFactory
{
    /** Create a long spinner form item
     *
     * @param form           The form
     * @param formField      The number field
     * @param focusListener       The FormFocusListener
     * @param context        A FormItemContext defining style overrides
     *
     * @return A LongSpinner
     */
    @Override
    public Region create(Form form, FormField formField, FormFocusListener focusListener, FormItemContext context)
    {
        LongSpinner spinner = createSpinner(formField);

        // Attached only when a focus listener exists, since LongFocusChangeListener does not check
        // for null.
        if ( focusListener != null )
            spinner.focusedProperty().addListener(new LongFocusChangeListener(this,focusListener,formField));

        StyleUtils.applyStyle(spinner);

        NumberType numberType = (NumberType) formField.descriptor().getType();

        spinner.setActive(formField.isEnabled());
        spinner.setVisible(formField.isVisible());

        Object value = formField.getValue();
        // createSpinner has already set the value; a non-number value is set again here from the
        // field text.
        if ( value != null )
        {
            if ( value instanceof Number )
                spinner.setValue(Long.valueOf(((Number) value).longValue()));
            else
                spinner.setText(formField.valueAsString());
        }

        // Added after the initial value, so setup fires no change.
        spinner.valueProperty().addListener(new LongValueChangeListener(this,spinner,formField));

        form.addListener(formField, new LongFormItemListener(this,spinner));

        FormItemContext.applyTo(spinner, context);

        return spinner;
    }

    /**
     * Builds the spinner with the field's value and the NumberType bounds.
     */
    private static LongSpinner createSpinner(FormField formField)
    {
        NumberType numberType = (NumberType) formField.descriptor().getType();

        Long value = null;

        Object obj = formField.getValue();
        if ( obj != null )
        {
            if ( obj instanceof Number )
                value = ((Number) obj).longValue();
            else
            {
                // Long.decode accepts decimal, hex and octal forms: "0x1F" gives 31 and "010"
                // gives 8. A non-numeric string throws NumberFormatException out of create.
                value = Long.decode(obj.toString());
            }
        }

        long min = numberType.getMinimum();
        long max = numberType.getMaximum();

        return new LongSpinnerField(value, min, max, formField);
    }
}
