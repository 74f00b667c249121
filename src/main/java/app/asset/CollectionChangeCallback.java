/*
 * Change listener for a new asset's edit form: a named changed asset supplies the validator,
 * otherwise the original asset's namespace does.
 */
package app.asset;

class CollectionChangeCallback implements Callback<Asset>
{
   final Asset asset;
   final AssetEditForm owner;

   CollectionChangeCallback( AssetEditForm owner, Asset asset )
   {
      this.owner = owner;
      this.asset = asset;
   }

   @Override
   public void call( Asset changed )
   {
      if ( changed.isNamed() )
      {
         owner.setNameFrom( changed );
      }
      else
      {
         owner.setNameFrom( asset.getNamespace() );
      }
   }
}
