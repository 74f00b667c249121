/*
 * Final menu step: when the supported formats arrive, it builds the collection action menu from
 * the task's state and completes the task once the menu's future resolves.
 */
package app.asset;

import java.util.Collection;
import java.util.List;

class CollectionResultCallback implements ValueCallback<Collection>
{
   final List list;
   final ListTaskCallback owner;

   CollectionResultCallback( ListTaskCallback owner, List list )
   {
      this.owner = owner;
      this.list = list;
   }

   @Override
   public void onValue( Collection supportedFormats )
   {
      CollectionActionMenu menu = new CollectionActionMenu( owner.task.window, owner.task.collection, owner.namespace, owner.task.result, list, supportedFormats,
         owner.task.search, owner.task.skipLoad );
      menu.build();
      menu.getFuture().then( new VoidCallback( this, menu ) );
   }
}
