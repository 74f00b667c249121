/*
 * Action that retries loading content for the asset held in a refresh context's details.
 */
package app.asset;

class AssetRefreshTask implements Action
{
    final RefreshContext context;
    
    AssetRefreshTask(RefreshContext context)
    {
        this.context = context;
    }
    
    @Override
    public void run()
    {
        context.details.content.retry(context.details.asset);
    }
}
