package app.asset;

import arc.gui.form.Form;
import arc.gui.jfx.form.item.TextTypeFormItem;

import javafx.scene.control.Label;
import javafx.scene.layout.Region;

/*
    Creates a label form item
*/
public class LabelFormItemFactory implements FormItemFactory
{
    /** Create a label form item
     *
     * @param form           The form
     * @param formField      The form field
     * @param focusListener       The FormFocusListener
     * @param context        A FormItemContext defining style overrides
     *
     * @return The label region
     */
    @Override
    public Region create(Form form, FormField formField, FormFocusListener focusListener, FormItemContext context)
    {
        return createRegion(form, formField, formField.valueAsString(), focusListener, context);
    }

    /**
     * Builds a read-only region for the field; a null text falls back to the field's own text.
     */
    public static Region createRegion(Form form, FormField formField, String text, FormFocusListener focusListener, FormItemContext context)
    {
        FieldDescriptor fd = formField.descriptor();
        FieldType editor = fd.getType();

        // Text types return early, without the region handler or the style applied below.
        if ( editor instanceof TextType )
        {
            Region card = TextTypeFormItem.create(formField, 60);

            return card;
        }

        Region region = null;

        String value = (text == null) ? formField.valueAsString() : text;

        if ( editor instanceof EnumType )
        {
            EnumType non = (EnumType) fd.getType();
            // The type's display text takes precedence over the field value.
            if ( non.getDisplayText() != null )
                region = new Label(non.getDisplayText());
            else if ( value != null )
                region = new Label(value);
        }
        else if ( editor instanceof ReferenceType )
        {
            ReferenceType reR = (ReferenceType) editor;
            if ( (value != null) )
            {
                // Only a looked-up Region is used; any other result falls through to the
                // placeholder.
                Object refValue = reR.lookup(value);
                if ( refValue instanceof Region )
                    region = (Region)refValue;

            }
        }
        else
        {
            if ( value != null )
                region = new Label(value);
        }

        // The placeholder keeps the region non-null, so the handler and style below always have a
        // target.
        if ( region == null )
            region = new Label("\u00a0");

        formField.addHandler(new FormRegionHandler(region));

        StyleUtils.applyRegionStyle(region);

        return region;
    }
}
