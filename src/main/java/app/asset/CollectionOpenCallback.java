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
   public void call( Asset asset )
   {
      // Runs CreateAssetTask under the owner's identity, with the fetched asset's namespace and the
      // owner's modify target.
      continuation.execute( new CreateAssetTask( owner.identity, asset.getNamespace(), asset, null, null, owner.modifyTarget ) );
   }
}
