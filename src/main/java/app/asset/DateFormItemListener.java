/*
 * Mirrors form item state onto a date and time picker pair. Property changes copy visibility and
 * enablement to both pickers and honour focus requests. Value changes recolour the date editor's
 * border and focus ring by validation state: a disabled, error or valid colour, or no inline style
 * when there is no validation.
 */
package app.asset;

import arc.gui.form.FormItem;
import arc.gui.form.FormItem.Property;
import arc.gui.jfx.widget.input.TimePicker;

import javafx.scene.control.DatePicker;

class DateFormItemListener implements FormItemListener
{
    final DatePicker datePicker;
    final TimePicker timePicker;
    final DateFormItemFactory factory;

    DateFormItemListener(DateFormItemFactory factory,DatePicker datePicker, TimePicker timePicker)
    {
        this.factory = factory;

        this.datePicker = datePicker;
        this.timePicker = timePicker;
    }

    @Override
    public void onPropertyChanged(FormItem item, Property property)
    {
        // Only the date picker receives focus. Other properties, including SELECT, are ignored.
        switch ( property )
        {
            case VISIBILITY:
                datePicker.setVisible(item.isVisible());
                timePicker.setVisible(item.isVisible());
                break;


            case ENABLED:
                datePicker.setDisable(!item.isEnabled());
                timePicker.setDisable(!item.isEnabled());

                // Only the date picker is restyled; the time picker is just disabled.
                FormStyles.applyStyle(datePicker, item);

                break;

            case FOCUS:
                if ( item.isFocusRequested() )
                    datePicker.requestFocus();
                break;

            default:
                break;
        }
    }

    @Override
    public void onValueChanged(FormItem item)
    {
        // Both placeholders take the same CSS colour, while the faint focus glow stays a fixed
        // translucent red.
        String textStyle = "-fx-border-color:%s; -fx-focus-color: %s; -fx-faint-focus-color: rgba(255,0,0,0.2);";

        ColorSpec cs;

        // Disabled wins over validation, so a disabled field with an error still shows
        // DISABLED_COLOR.
        if ( !item.isEnabled() )
        {
            cs = FormStyles.DISABLED_COLOR;
        }
        else
        {
            if ( item.getValidation() == null )
            {
                // Clearing the inline style returns the editor to its stylesheet look.
                datePicker.getEditor().setStyle(null);
                return;
            }

            if ( item.getValidation().isError() )
            {
                cs = FormStyles.ERROR_COLOR;
            }
            else
            {
                cs = FormStyles.VALID_COLOR;
            }
        }

        if ( cs != null )
        {
            String style = String.format(textStyle, cs.getCssColor(), cs.getCssColor());

            datePicker.getEditor().setStyle(style);

        }
    }
}
