/*
 * Action that, when applied, refreshes the content status tracker reached through the handler's
 * owner.
 */
package app.asset;

class ActionDelegate implements Action2
{
   final SinkSelectionHandler handler;

   ActionDelegate( SinkSelectionHandler handler )
   {
      this.handler = handler;
   }

   @Override
   public void apply()
   {
      handler.owner.contentStatusTracker.refresh();
   }
}
