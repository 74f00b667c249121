/*
 * Result callback that passes each boolean callback on to the transfer panel's onResult.
 */
package app.asset;

class ListenerForwarder implements ResultCallback
{
   final SinkTransferPanel panel;

   ListenerForwarder( SinkTransferPanel panel )
   {
      this.panel = panel;
   }

   @Override
   public void onResult( BooleanCallback value )
   {
      panel.onResult( value );
   }
}
