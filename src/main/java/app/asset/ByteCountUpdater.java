/*
 * Action that adds a byte delta to a download panel's running total size, shows the new total
 * formatted as a byte size, and tells the panel a query was answered.
 */
package app.asset;

class ByteCountUpdater implements Action
{
    ByteCountUpdater(AssetDownloadPanel panel,long delta)
    {
        this.panel = panel;
        this.delta = delta;
    }
    
    @Override
    public void run()
    {
        panel.totalSize += delta;
        
        // ByteFormatter produces only the displayed text; the raw number stays in totalSize.
        String       size  = ByteFormatter.format(panel.totalSize);
        panel.sizeProperty.setValue(size);
        panel.queryAnswered();
    }
    
    final AssetDownloadPanel panel;
    final long               delta;
}
