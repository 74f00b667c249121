/*
 * Maps a LicenceEntry to its value, so the fixed enumeration values become plain combo box items.
 */
package app.asset;

class EnumValueExtractor implements Mapper
{
    public Object extractValue(LicenceEntry entry)
    {
        return entry.getValue();
    }

    @Override
    public Object apply(Object o)
    {
        return extractValue((LicenceEntry) o);
    }
}
