/*
 * Adapts a DataSource to the DataLoader interface for combo boxes. A text filter becomes the
 * search string, and each returned page passes through a DataLoadResultHandler before it reaches
 * the listener.
 */
package app.asset;

class ComboBoxDataLoader implements DataLoader
{
    final DataSource data;

    ComboBoxDataLoader(DataSource data)
    {
        this.data = data;
    }

    @Override
    public boolean isAsync()
    {
        return true;
    }

    @Override
    public void loadData(DataFilter filter, long from, long total, DataLoadListener callback)
    {
        // Stays null when the filter is missing or is not a TextFilter, so the source is queried
        // without a search string.
        String s = null;

        if (filter instanceof TextFilter)
            s = ((TextFilter) filter).getText();

        data.load(s, from, total, new DataLoadResultHandler(this, callback));
    }
}
