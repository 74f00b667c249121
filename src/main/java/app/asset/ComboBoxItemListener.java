/*
 * Mirrors changes on a form item onto a combo box. Property changes toggle its visibility, its
 * disabled state (with restyling) or its focus, and value changes rewrite the editor text.
 */
package app.asset;

import arc.gui.form.FormItem;

import javafx.scene.control.ComboBox;

class ComboBoxItemListener implements FormItemListener
{
    final ComboBox comboBox;

    ComboBoxItemListener(ComboBox comboBox)
    {
        this.comboBox = comboBox;
    }

    @Override
    public void onPropertyChanged(FormItem item, FormItem.Property property)
    {
        switch (property)
        {
            case VISIBILITY:
                comboBox.setVisible(item.isVisible());
                break;

            case ENABLED:
                // setDisable takes the inverse of the item's enabled flag, and the style is then
                // reapplied so it matches the new state.
                comboBox.setDisable(!item.isEnabled());
                FormStyles.applyStyle(comboBox, item);
                break;

            case FOCUS:
                // Focus is requested only when the item asks for it; a focus change that does not
                // request focus is ignored.
                if (item.isFocusRequested())
                    comboBox.requestFocus();
                break;

            default:
                break;
        }
    }

    @Override
    public void onValueChanged(FormItem item)
    {
        // Rewrites the editor only when the item value differs from the text already shown, so
        // text that already produced this value is left as typed.
        if (!Values.equal(item.getValue(), comboBox.getEditor().getText()))
            comboBox.getEditor().textProperty().set(item.valueAsString());
    }
}
