/*
 * Node widget whose monitor runs AssetRefreshAction for the asset until dispose cancels it.
 */
package app.asset;

public class AssetNodeView implements NodeWidget
{
   private MonitorHandle monitor;

   public AssetNodeView( AssetIdentity asset, NodeContext context )
   {
      monitor = AssetStateMonitor.watch( asset, new AssetRefreshAction( this, asset, context ) );
   }

   @Override
   public void dispose()
   {
      monitor.cancel();
   }
}
