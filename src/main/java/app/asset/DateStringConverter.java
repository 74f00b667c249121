/*
 * Converts between LocalDate and DatePicker editor text using DateFormItemFactory.DATE_FORMAT.
 * Blank text maps to null, and a null date maps to null text.
 */
package app.asset;

import java.time.LocalDate;

import javafx.util.StringConverter;

class DateStringConverter extends StringConverter
{
    final DateFormItemFactory factory;
    DateStringConverter(DateFormItemFactory factory)
    {
        this.factory = factory;
    }

    public LocalDate parseDate(String text)
    {
        if ( Strings.isBlank(text) )
            return null;

        // Text that does not match the pattern throws DateTimeParseException out of fromString; it
        // is not caught here.
        LocalDate date = LocalDate.parse(text, DateFormItemFactory.DATE_FORMAT);

        return date;
    }

    public String formatDate(LocalDate date)
    {
        if ( date == null )
            return null;

        return DateFormItemFactory.DATE_FORMAT.format(date);
    }

    @Override
    public Object fromString(String s)
    {
        return parseDate(s);
    }

    @Override
    public String toString(Object t)
    {
        return formatDate((LocalDate)t);
    }
}
