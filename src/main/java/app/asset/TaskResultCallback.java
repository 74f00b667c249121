/*
 * On task completion, shows the statistics on the panel, marks status as requested, then refreshes
 * the panel's content status tracker.
 */
package app.asset;

class TaskResultCallback extends TaskCallback<Statistics>
{
   final SinkTransferPanel panel;

   TaskResultCallback( SinkTransferPanel panel )
   {
      this.panel = panel;
   }

   @Override
   public void onResult( Statistics statistics )
   {
      panel.showStatistics( statistics );
      panel.statusRequested = true;
      // notify listeners to refresh changed state
      panel.contentStatusTracker.refresh();
   }
}
