/*
 * Mapper used by MoveAssetPolicy to cast dropped items, already filtered to files, to File.
 */
package app.asset;

import java.io.File;

class FileMapper implements Mapper
{
   final MoveAssetPolicy owner;

   FileMapper( MoveAssetPolicy owner )
   {
      this.owner = owner;
   }

   @Override
   public File apply( Object object )
   {
      return (File) object;
   }
}
