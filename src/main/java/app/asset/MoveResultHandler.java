/*
 * Pipe listener that, for a non-null result, starts an asset move progress task with the confirmed
 * count; a null result starts nothing.
 */
package app.asset;

class MoveResultHandler implements LongResultListener
{
   final MoveRequestConfirm confirm;

   MoveResultHandler( MoveRequestConfirm confirm )
   {
      this.confirm = confirm;
   }

   @Override
   public void onResult( Long result )
   {
      if ( result != null )
      {
         // run progress task
         new AssetProgressTask( result, null, "Asset Move", "moving", confirm.count ).start();
      }
   }
}
