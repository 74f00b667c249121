/*
 * Adapts the transfer panel to Observable. Readiness and status come from the panel, and listeners
 * are added to and removed from its content status tracker, which TaskResultCallback and
 * ActionDelegate refresh.
 */
package app.asset;

class ObservableDelegate implements Observable
{
   final SinkTransferPanel panel;

   ObservableDelegate( SinkTransferPanel panel )
   {
      this.panel = panel;
   }

   @Override
   public boolean isReady()
   {
      return panel.isStatusReady();
   }

   @Override
   public void addListener( Action2 listener )
   {
      panel.contentStatusTracker.addListener( listener );
   }

   @Override
   public void removeListener( Action2 listener )
   {
      panel.contentStatusTracker.removeListener( listener );
   }

   @Override
   public StatusResult getStatus()
   {
      return panel.getStatus();
   }
}
