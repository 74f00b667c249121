/*
 * Caches AssetIcon views by asset id and queues each new icon for download. The constructor starts
 * a thread running IconDownloader, which takes icons from downloadQueue and fetches them.
 */
package app.asset;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class AssetIconManager
{
    /**
     * Constructor.
     */
    
    public AssetIconManager()
    {
        // Started once per manager; the downloader loops for as long as the thread lives.
        Thread thread = new Thread(new IconDownloader(this));
        
        thread.start();
    }

    public void clear()
    {
        // Icons already taken from the queue keep downloading.
        iconCache.clear();
        downloadQueue.clear();
    }
    
    public AssetIcon getIcon(long id)
    {
        return getIcon(id,-1);
    }


    public AssetIcon getIcon(long id,int size)
    {
        AssetIcon icon = (AssetIcon)iconCache.get(id);

        if (icon != null)
        {
            // A size of -1 accepts a cached icon of any size. A cached 22-pixel icon answers
            // getIcon(id) and getIcon(id,22), but not getIcon(id,32).
            if ((size == -1) || (icon.getSize() == size))
            {
                return icon;
            }
            else
            { 
                iconCache.remove(icon);
            }
        }

        icon = new AssetIcon(id,size);

        // Replaces any older entry under this id, so the cache holds one icon per id.
        iconCache.put(id,icon);
        
        downloadQueue.add(icon);

        return icon;
    }

    private Map iconCache = new HashMap();
    
    /**
     * Package-visible so IconDownloader can take from it; take blocks while the queue is empty.
     */
    BlockingQueue downloadQueue = new LinkedBlockingQueue();
}
