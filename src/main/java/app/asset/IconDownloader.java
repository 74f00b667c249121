/*
 * Background downloader for AssetIconManager. run keeps running DownloadTask; each run takes one
 * queued icon, fetches it, and counts it as active until DownloadCallback releases it. activeCount
 * and lock are shared with DownloadCallback.
 */
package app.asset;

class IconDownloader implements Runnable
{
    /**
     * Constructor.
     */
    
    IconDownloader(AssetIconManager manager)
    {
        this.manager = manager;
        this.lock    = new Object();
    }
    
    /**
     * Runnable Interface.
     */
     
    @Override
    public void run()
    {
        while (true)
        {
            BackgroundTask.run("AssetIconManager downloader",new DownloadTask(this));
        }
    }
    
    /**
     * Internal interface.
     */
     
    void downloadNext()
    {
        AssetIcon icon;
        
        // At most 8 downloads run at the same time.
        synchronized(lock)
        {
            while (activeCount == 8)
            {
                try
                {
                    // DownloadCallback.release notifies when the count drops from 8 to 7.
                    lock.wait();
                }
                catch (InterruptedException e) {}
            }            
            
            icon = null;
        }
        
        // take blocks until an icon is queued; an interruption is ignored and the wait starts
        // again.
        while (icon == null)
        {
            try
            {
                icon = (AssetIcon)manager.downloadQueue.take();
            }
            catch (InterruptedException e) {}            
        }
        
        // The count rises only after an icon is taken, so waiting on an empty queue holds neither
        // a slot nor the lock.
        synchronized(lock) { activeCount++; }
        
        // The callback decrements activeCount when the fetch finishes.
        icon.fetch().then(new DownloadCallback(this));
    }
    
    int                activeCount;
    Object             lock;
    final AssetIconManager manager;
}
