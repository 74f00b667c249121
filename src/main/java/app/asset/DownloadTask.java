/*
 * Action that makes IconDownloader fetch its next queued icon.
 */
package app.asset;

class DownloadTask implements Action
{
    final IconDownloader downloader;
    
    DownloadTask(IconDownloader downloader)
    {
        this.downloader = downloader;
    }
    
    @Override
    public void run()
    {
        downloader.downloadNext();
    }
}
