/*
 * Builds the JavaFX input for a date field: a lone DatePicker for date-only types, or a DatePicker
 * beside a TimePicker when the type carries a time. In the date-time case, an action handler on
 * the date picker, a value listener on the time picker and key handlers on both editors route
 * edits back to applyDateTime. That method combines the date editor text and the picked time into
 * the form field value. A DateFormItemListener registered on the form keeps visibility,
 * enablement, focus and validation styling of both pickers in step.
 */
package app.asset;

import arc.gui.form.Form;
import arc.gui.jfx.widget.input.TimePicker;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

import javafx.scene.control.DatePicker;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;

/*
    Creates a Date form item, with a time picker when the date type has a time part
*/
public class DateFormItemFactory implements FormItemFactory
{

    /**
     * Shared by both converters and applyDateTime, so typed and displayed text use one pattern:
     * day, abbreviated month name and four-digit year, joined by hyphens. Month names follow the
     * default locale.
     */
    static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofPattern("dd-MMM-yyyy");

    /** Create a Date form item
     *
     * @param form           The form
     * @param formField      The date field
     * @param focusListener       The FormFocusListener
     * @param context        A FormItemContext defining style overrides
     *
     * @return The date (and time) input region
     */
    @Override
    public Region create(Form form, FormField formField, FormFocusListener focusListener, FormItemContext context)
    {
        // The cast requires the descriptor type to be a DateType; any other type throws
        // ClassCastException.
        DateType dateType = (DateType) formField.descriptor().getType();

        if ( dateType.hasTime() )
            return createDateTimeRegion(form, formField, focusListener, context, dateType);
        else
            return createDateRegion(form, formField, focusListener, context, dateType);
    }

    private Region createDateTimeRegion(Form form, FormField formField, FormFocusListener focusListener, FormItemContext context, DateType dateType)
    {
        Object value = formField.getValue();

        LocalDate ld = null;
        LocalTime lt = null;

        // A null value leaves both pickers empty.
        if ( value != null )
        {
            ld = DateUtils.toLocalDate2(value);
            lt = DateUtils.toLocalTime2(value);
        }

        TimePicker timePicker = new TimePicker(lt, dateType.isShowSeconds());
        DatePicker datePicker = new DatePicker(ld);
        datePicker.setPrefWidth(130);

        datePicker.setOnAction(new DatePickerActionHandler(this, timePicker, datePicker, formField));
        datePicker.getEditor().setOnKeyPressed(new DatePickerKeyHandler(this, timePicker, datePicker, formField));
        datePicker.setConverter(new DateStringConverter(this));

        timePicker.valueProperty().addListener(new TimeValueChangeListener(this,timePicker, datePicker, formField));
        timePicker.getEditor().setOnKeyPressed(new TimePickerKeyHandler(this, timePicker, datePicker, formField));

        datePicker.setDisable(!formField.isEnabled());
        timePicker.setDisable(!formField.isEnabled());
        datePicker.setVisible(formField.isVisible());
        timePicker.setVisible(formField.isVisible());

        // Lets later property and value changes on the form field reach both pickers.
        form.addListener(formField, new DateFormItemListener(this,datePicker,timePicker));

        HBox timeWidget = new HBox(datePicker, timePicker);
        timeWidget.setSpacing(5);
        
        return timeWidget;
    }

    // Copies the date editor text and the picked time into the form field
    void applyDateTime(TimePicker timePicker, DatePicker datePicker, FormField formField)
    {
        String text = datePicker.getEditor().getText();

        // Empty editor text clears both the field and the time picker. The next date entry then
        // finds no time and takes the current one.
        if ( Strings.isEmpty(text) )
        {
            formField.setValue(null);
            timePicker.setTime(null);
            return;
        }

        LocalTime time = (LocalTime) timePicker.getValue();

        // A date with no time picked gets the current time, which is also written back into the
        // time picker.
        if ( time == null )
        {
            time = LocalTime.now();
            timePicker.setTime(time);
        }

        try
        {
            formField.setValue(DateUtils.toDateTime(LocalDate.parse(text, DATE_FORMAT), time));
        }
        catch ( DateTimeParseException e )
        {
            // Text not matching DATE_FORMAT stores the string "INVALID" rather than null, so a bad
            // entry stays distinct from an empty one.
            formField.setValue("INVALID");
        }
    }

    private Region createDateRegion(Form form, FormField formField, FormFocusListener focusListener, FormItemContext context, DateType dateType)
    {
        LocalDate ld = DateUtils.toLocalDate2(formField.getValue());

        DatePicker datePicker = new DatePicker(ld);
        datePicker.setPrefWidth(130);
        datePicker.setPromptText("dd-MMM-yyyy");
        datePicker.setConverter(new DateStringConverterCopy(this));
        
        // The date-only path wires no focus or form listener; only this action reacts to a
        // committed date.
        datePicker.setOnAction(new DatePickerChangeAction(this, datePicker, formField));

        // A disabled field makes the editor read-only through setEditable, whereas the date-time
        // path disables both pickers.
        datePicker.setEditable(formField.isEnabled());

        datePicker.setVisible(formField.isVisible());

        return datePicker;
    }
}
