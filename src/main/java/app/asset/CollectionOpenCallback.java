package app.asset;

class CollectionOpenCallback implements Callback<Asset>
{
   final Continuation continuation;
   final ModifyAssetDialog owner;

   CollectionOpenCallback( ModifyAssetDialog owner, Continuation continuation )
   {
      this.owner = owner;
      this.continuation = continuation;
   }

   @Override
   public void onResult( Asset asset )
   {
      // Runs CreateAssetTask under the owner's asset, with the fetched asset's namespace and the
      // owner's namespace info.
      continuation.execute( new CreateAssetTask( owner.asset, asset.getNamespace(), asset, null, null, owner.namespace ) );
   }
}
