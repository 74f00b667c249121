/*
 * Filter used with FileMapper that keeps only File objects from a drop; any other object,
 * including null, is rejected.
 */
package app.asset;

import java.io.File;

class FileOnlyFilter extends Filter
{
   final MoveAssetPolicy owner;

   FileOnlyFilter( MoveAssetPolicy owner )
   {
      this.owner = owner;
   }

   @Override
   public boolean accept( Object object )
   {
      if ( object instanceof File file )
      {
         return true;
      }

      return false;
   }
}
