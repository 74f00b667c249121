package app.asset;

import java.util.List;

import javafx.util.StringConverter;

class ItemPairStringConverter extends StringConverter
{
    final LicenceType licenceType;

    ItemPairStringConverter(LicenceType bt)
    {
        licenceType = bt;
    }

    // Parses "name | code" back to the matching entry
    public LicenceEntry parseItem(String text)
    {
        // The brackets make '|' literal, so "Basic | B1" splits into "Basic " and " B1", which are
        // trimmed below.
        String[] parts = text.split("[|]");
        LicenceEntry value = null;
        // Text without a '|' yields null.
        if ( parts.length >= 2 )
        {
            for ( LicenceEntry bv : (List<LicenceEntry>) licenceType.getEntries() )
            {
                // There is no break, so if several entries share the same name and code, the last
                // one wins.
                if ( Strings.equals(bv.getCode(),parts[1].trim()) && Strings.equals(bv.getName(),parts[0].trim()) )
                    value = bv;
            }
        }
        return value;
    }

    public String formatItem(LicenceEntry item)
    {
        if ( item != null  )
            return item.getName() + " | " + item.getCode();

        // A null entry formats as null.
        return null;
    }

    public Object fromString(String s)
    {
        return parseItem(s);
    }

    public String toString(Object item)
    {
        return formatItem((LicenceEntry) item);
    }
}
