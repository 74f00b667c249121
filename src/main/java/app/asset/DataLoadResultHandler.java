/*
 * Converts a page of LicenceEntry objects from the data source into ListItem objects holding key,
 * value and description. It then forwards the new page to the listener with a REPLACE action.
 */
package app.asset;

import arc.gui.jfx.data.DataLoadAction;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

class DataLoadResultHandler implements PageCallback
{
    final DataLoadListener callback;
    final ComboBoxDataLoader owner;

    DataLoadResultHandler(ComboBoxDataLoader owner, DataLoadListener callback)
    {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onLoaded(long requestId, long from, long total, List page)
    {
        // A null page is passed on as null, with no action, instead of as an empty list.
        if (page == null)
        {
            callback.onDataLoaded(requestId, from, total, null, null);
            return;
        }

        List newPage = new Vector(page.size());

        for (Iterator iter = page.iterator(); iter.hasNext(); )
        {
            // The cast requires every element to be a LicenceEntry; any other element throws
            // ClassCastException.
            LicenceEntry entry = (LicenceEntry) iter.next();

            // convert
            ListItem item = new ListItem(entry.getKey(), entry.getValue(), entry.getDescription());

            newPage.add(item);
        }

        // DataLoadCallback does not read the action: it always clears the items before refilling
        // them.
        callback.onDataLoaded(requestId, from, total, newPage, DataLoadAction.REPLACE);
    }
}
