/*
 * Action that adds a delta to a download panel's total asset count, shows the new count as plain
 * digits, and tells the panel a query was answered.
 */
package app.asset;

class CountUpdater implements Action
{
    CountUpdater(AssetDownloadPanel panel,long delta)
    {
        this.panel = panel;
        this.delta = delta;
    }
    
    @Override
    public void run()
    {
        panel.totalCount += delta;
        
        String count = String.valueOf(panel.totalCount);
        panel.countProperty.setValue(count);
        panel.queryAnswered();
    }
    
    final AssetDownloadPanel panel;
    final long               delta;
}
