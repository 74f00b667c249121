/*
 * Callback for an asset search count; it passes the search's query string and the count to
 * MoveAssetPolicy.moveAssets.
 */
package app.asset;

class MoveAfterResolve implements LongCallback
{
   final AssetSearch search;
   final MoveAssetPolicy owner;

   MoveAfterResolve( MoveAssetPolicy owner, AssetSearch search )
   {
      this.owner = owner;
      this.search = search;
   }

   @Override
   public void onResult( long count )
   {
      owner.moveAssets( search.query( true ), count );
   }
}
