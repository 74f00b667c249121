/*
 * Confirm-dialog callback: on yes it moves the dragged identities into the policy's target
 * collection; on no it does nothing.
 */
package app.asset;

import java.util.List;

class MoveConfirmCallback implements BooleanCallback
{
   final List assets;
   final MoveAssetPolicy owner;

   MoveConfirmCallback( MoveAssetPolicy owner, List assets )
   {
      this.owner = owner;
      this.assets = assets;
   }

   @Override
   public void onResult( boolean value )
   {
      if ( value )
      {
         owner.asset.moveAssets( assets, true, null );
      }
   }
}
