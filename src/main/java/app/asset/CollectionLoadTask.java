/*
 * Namespace step of the collection load chain: it completes with null when the fetched asset has
 * no namespace, otherwise queries it and completes through NodeCallback.
 */
package app.asset;

class CollectionLoadTask extends AbstractTask
{
   final CollectionPlugin plugin;

   CollectionLoadTask( CollectionPlugin plugin )
   {
      this.plugin = plugin;
   }

   @Override
   protected void doRun()
   {
      Asset asset = (Asset) getContext().getResult();

      if ( asset.getNamespace() == null )
      {
         complete( null );
      }
      else
      {
         NamespaceQuery query = new NamespaceQuery( asset, false );
         query.execute().then( new NodeCallback( this ) );
      }
   }
}
