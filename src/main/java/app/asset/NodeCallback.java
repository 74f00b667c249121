/*
 * Completes the collection load task with the namespace info returned by its query, which
 * CollectionTask then reads.
 */
package app.asset;

class NodeCallback implements ValueCallback<NamespaceInfo>
{
   final CollectionLoadTask task;

   NodeCallback( CollectionLoadTask task )
   {
      this.task = task;
   }

   @Override
   public void onValue( NamespaceInfo result )
   {
      task.complete( result );
   }
}
