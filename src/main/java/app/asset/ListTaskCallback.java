/*
 * Receives the usage list for a collection task and hands menu building to the task runner through
 * CollectionResultCallback, carrying the namespace along.
 */
package app.asset;

import java.util.List;

class ListTaskCallback implements ResultCallback2<List>
{
   final NamespaceInfo namespace;
   final CollectionTask task;

   ListTaskCallback( CollectionTask task, NamespaceInfo namespace )
   {
      this.task = task;
      this.namespace = namespace;
   }

   @Override
   public void onValue( List list )
   {
      TaskRunner.get().execute(
         new CollectionResultCallback( this, list ) );
   }
}
