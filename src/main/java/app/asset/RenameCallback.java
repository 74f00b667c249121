/*
 * Receives the resolved asset for the rename dialog and continues with an edit form for that
 * asset.
 */
package app.asset;

class RenameCallback implements Callback<Asset>
{
   final Continuation continuation;
   final RenameAssetDialog owner;

   RenameCallback( RenameAssetDialog owner, Continuation continuation )
   {
      this.owner = owner;
      this.continuation = continuation;
   }

   @Override
   public void call( Asset asset )
   {
      continuation.execute( new AssetEditForm( asset ) );
   }
}
