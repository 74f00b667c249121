/*
 * Compares each asset state reply with the first one a ContentStateWatcher saw. Once the state
 * differs, it cancels the watcher's job and hands the job to the handler.
 */
package app.asset;

import arc.mf.model.asset.ContentState;

class ContentStateListener implements JobCallback
{
    ContentStateListener(ContentStateWatcher watcher,JobHandler handler)
    {
        this.watcher = watcher;
        this.handler = handler;
    }
    
    @Override
    public void onSuccess(Response response)
    {
        // The state combines the current state with its "to" attribute.
        ContentState state = 
            ContentState.status(response.value("asset/state"),response.value("asset/state/@to"));

        if (watcher.lastState == null)
        {
            // The first reply only records the baseline.
            watcher.lastState = state;
        }
        else if (!watcher.lastState.equals(state))
        {
            // Cancelled before it is handled, so the handler receives a job that has already
            // stopped.
            watcher.job.cancel();
            handler.handle(watcher.job);
        }
        
    }
    
    @Override
    public boolean onFailure(Throwable t)
    {
        t.printStackTrace();
        return true;
    }
    
    final JobHandler         handler;
    final ContentStateWatcher watcher;
}
