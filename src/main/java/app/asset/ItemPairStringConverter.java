package app.asset;

import java.util.List;

import javafx.util.StringConverter;

class ItemPairStringConverter extends StringConverter
{
    final LicenceType licenceType;

    ItemPairStringConverter(LicenceType type)
    {
        licenceType = type;
    }

    // Parses "key | description" back to the matching entry
    public LicenceEntry parseItem(String text)
    {
        // The brackets make '|' literal, so "A1 | Basic" splits into "A1 " and " Basic", which are
        // trimmed below.
        String[] parts = text.split("[|]");
        LicenceEntry value = null;
        // Text without a '|' yields null.
        if ( parts.length >= 2 )
        {
            for ( LicenceEntry entry : (List<LicenceEntry>) licenceType.values() )
            {
                // There is no break, so if several entries share the same key and description, the last
                // one wins.
                if ( Strings.equal(entry.getDescription(),parts[1].trim()) && Strings.equal(entry.getKey(),parts[0].trim()) )
                    value = entry;
            }
        }
        return value;
    }

    public String formatItem(LicenceEntry item)
    {
        if ( item != null  )
            return item.getKey() + " | " + item.getDescription();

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
