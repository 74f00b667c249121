/*
 * Fans asset events out to every registered AssetEventListener. Each fire method walks the
 * listener list in registration order and calls the matching callback with the same argument. The
 * list is created on the first addListener call, so until then every fire method returns at once.
 * Listeners are never removed here, and a listener added twice is called twice per event.
 */
package app.asset;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class AssetEventDispatcher
{
    /**
     * Constructor.
     */
    
    public AssetEventDispatcher()
    {
        // Stays null until a listener arrives, and every fire method checks for null before
        // iterating.
        listeners = null;
    }
    
    public void addListener(AssetEventListener listener)
    {
        if (listeners == null)
        {
            // Vector keeps insertion order, which is the order the callbacks run in.
            listeners = new Vector();
        }
        
        // There is no duplicate check here.
        listeners.add(listener);
    }

    public void fireAdded(Object asset)
    {
        if (listeners == null)
        {
            return;
        }

        // A listener that throws ends the loop, so later listeners miss that event.
        for (Iterator it = listeners.iterator(); it.hasNext(); )
        {
            AssetEventListener listener = (AssetEventListener)it.next();

            listener.onAdded(asset);
        }
    }

    public void fireRemoved(Object asset)
    {
        if (listeners == null)
        {
            return;
        }

        for (Iterator it = listeners.iterator(); it.hasNext(); )
        {
            AssetEventListener listener = (AssetEventListener)it.next();

            listener.onRemoved(asset);
        }
    }

    public void fireUpdated(Object asset)
    {
        if (listeners == null)
        {
            return;
        }

        for (Iterator it = listeners.iterator(); it.hasNext(); )
        {
            AssetEventListener listener = (AssetEventListener)it.next();

            listener.onUpdated(asset);
        }
    }

    public void fireSelected(Object asset)
    {
        if (listeners == null)
        {
            return;
        }

        for (Iterator it = listeners.iterator(); it.hasNext(); )
        {
            AssetEventListener listener = (AssetEventListener)it.next();

            listener.onSelected(asset);
        }
    }

    public void fireCleared()
    {
        if (listeners == null)
        {
            return;
        }

        for (Iterator it = listeners.iterator(); it.hasNext(); )
        {
            AssetEventListener listener = (AssetEventListener)it.next();

            listener.onCleared();
        }
    }

    /**
     * Size and count are passed through unchanged; what they mean is up to the listeners.
     */
    public void fireProgress(long size,long count)
    {
        if (listeners == null)
        {
            return;
        }

        for (Iterator it = listeners.iterator(); it.hasNext(); )
        {
            AssetEventListener listener = (AssetEventListener)it.next();

            listener.onProgress(size,count);
        }
    }
    
    /**
     * Holds only AssetEventListener instances, since the fire methods cast each element.
     */
    private List listeners;
}
