/*
 * Action given to the asset monitor by AssetNodeView; applying it reloads the asset and then hands
 * it to the node context's onUpdate.
 */
package app.asset;

class AssetRefreshAction implements Action2
{
   final AssetIdentity asset;
   final NodeContext context;
   final AssetNodeView view;

   AssetRefreshAction( AssetNodeView view, AssetIdentity asset, NodeContext context )
   {
      this.view = view;
      this.asset = asset;
      this.context = context;
   }

   @Override
   public void apply()
   {
      asset.reload();
      context.onUpdate( asset );
   }
}
