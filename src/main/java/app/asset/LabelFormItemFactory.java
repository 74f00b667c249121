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
        FieldType type = fd.getType();

        // Text types return early, without the region handler or the style applied below.
        if ( type instanceof TextType )
        {
            return TextTypeFormItem.create(formField, 60);
        }

        Region region = null;

        String value = (text == null) ? formField.valueAsString() : text;

        if ( type instanceof EnumType )
        {
            EnumType enumType = (EnumType) fd.getType();
            // The type's display text takes precedence over the field value.
            if ( enumType.getDisplayText() != null )
                region = new Label(enumType.getDisplayText());
            else if ( value != null )
                region = new Label(value);
        }
        else if ( type instanceof ReferenceType )
        {
            ReferenceType referenceType = (ReferenceType) type;
            if ( (value != null) )
            {
                // Only a looked-up Region is used; any other result falls through to the
                // placeholder.
                Object refValue = referenceType.lookup(value);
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
