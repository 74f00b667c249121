package app.asset;

import java.util.List;

class MoveConfirmCallback implements BooleanCallback
{
   final List list;
   final MoveAssetPolicy owner;

   MoveConfirmCallback( MoveAssetPolicy owner, List list )
   {
      this.owner = owner;
      this.list = list;
   }

   @Override
   public void onResult( boolean value )
   {
      // Moves the listed assets into the target collection only when the user confirms.
      if ( value )
      {
         owner.asset.moveAssets( list, true, null );
      }
   }
}
