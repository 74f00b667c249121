/*
 * Keeps a TextField in step with its form item. Property changes set visibility and editability,
 * restyle the field, honour focus requests and select all text on SELECT. Value changes rewrite
 * the text only when it differs.
 */
package app.asset;

import arc.gui.form.FormItem;
import arc.gui.form.FormItem.Property;

import javafx.scene.control.TextField;

class TextFormItemListener implements FormItemListener
{
    final TextField field;
    final TextFormItemFactory factory;

    TextFormItemListener(TextFormItemFactory factory,TextField tf)
    {
        this.factory = factory;
        field = tf;
    }

    @Override
    public void onPropertyChanged(FormItem item, Property property)
    {
        switch ( property )
        {
            case VISIBILITY:
                field.setVisible(item.isVisible());
                break;

            case ENABLED:
                // Disabling makes the field read-only rather than disabled, so its text can still
                // be selected.
                field.editableProperty().set(item.isEnabled());

                FormStyles.applyStyle(field,item);

                break;

            case FOCUS:
                if ( item.isFocusRequested() )
                    field.requestFocus();

                break;

            case SELECT:
                field.selectAll();
                break;

            default:
                break;
        }
    }

    @Override
    public void onValueChanged(FormItem item)
    {
        // The raw value is compared with the text, so a non-String value whose string form matches
        // is still rewritten.
        if ( ! ObjectUtils.equals(item.getValue(), field.getText()) )
            field.textProperty().set(item.valueAsString());
    }
}
