/*
 * Runs when the action menu's future completes, and finishes the collection task with the built
 * menu as its result.
 */
package app.asset;

class VoidCallback implements ValueCallback<Void>
{
   final CollectionActionMenu menu;
   final CollectionResultCallback owner;

   VoidCallback( CollectionResultCallback owner, CollectionActionMenu menu )
   {
      this.owner = owner;
      this.menu = menu;
   }

   @Override
   public void onValue( Void value )
   {
      owner.owner.task.complete( menu );
   }
}
