/*
 * Turns a selection Result into the list of AssetIdentity items it holds.
 */
package app.asset;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AssetHandleList
{
    /**
     * Returns null for a null selection or a null item list. Otherwise it keeps only AssetIdentity
     * items, in their order: items [A, "x", B] give [A, B], and a selection with no identities
     * gives an empty list.
     */
    public static List fromSelection(Result selection)
    {
        if (selection == null)
        {
            return null;
        }
        
        List items = selection.getItems();
        
        if (items == null)
        {
            return null;
        }
        
        List list = new ArrayList(items.size());
        
        for (Iterator it = items.iterator(); it.hasNext(); )
        {
            Object o = it.next();
            
            if (o instanceof AssetIdentity)
            {
                list.add((AssetIdentity)o);
            }
        }
        
        return list;
    }
}
