/*
 * Completion callback for one icon download that frees the downloader's slot on success and on
 * error alike, so the cap on parallel downloads holds.
 */
package app.asset;

class DownloadCallback implements CompletionCallback
{
    final IconDownloader downloader;
    
    DownloadCallback(IconDownloader downloader)
    {
        this.downloader = downloader;
    }
    
    public void onSuccess(Void v)
    {
        release();
    }
    
    @Override
    public boolean onError(Throwable t)
    {
        // Errors free the slot just as successes do; otherwise IconDownloader would wait forever
        // once eight downloads had failed.
        release();
        
        t.printStackTrace();
        return true;
    }
    
    /**
     * Internal interface.
     */
     
    private void release()
    {
        // activeCount is changed only under this lock, which is shared with
        // IconDownloader.downloadNext.
        synchronized(downloader.lock)
        {
            downloader.activeCount--;
            
            // A slot has just become free again: wake the waiting downloader.
            if (downloader.activeCount == 7)
            {
                downloader.lock.notify();
            }
        }        
    }
    
    @Override
    public void onResult(Object o)
    {
        // Results carry no value, so any result counts as success.
        onSuccess((Void)o);
    }
}
