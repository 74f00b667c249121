/*
 * Converts between LocalDate and the date-only picker's editor text with
 * DateFormItemFactory.DATE_FORMAT. Blank text yields null and null yields null.
 */
package app.asset;

import java.time.LocalDate;

import javafx.util.StringConverter;

class DateStringConverterCopy extends StringConverter
{
    final DateFormItemFactory factory;
    DateStringConverterCopy(DateFormItemFactory factory)
    {
        this.factory = factory;
    }

    public LocalDate parseDate(String text)
    {
        if ( Strings.isBlank(text) )
            return null;

        // A non-matching string throws DateTimeParseException to the caller of fromString.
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
