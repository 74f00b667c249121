/*
 * Rename dialog for an asset, gated by an access-permission check. execute resolves the asset, and
 * RenameCallback continues with an AssetEditForm for it, which validates the new name and performs
 * the rename.
 */
package app.asset;

import java.util.List;

import javafx.stage.Window;

public class RenameAssetDialog extends NamedDialog
{
   private AssetIdentity asset;

   public RenameAssetDialog( Window window, AssetIdentity asset )
   {
      super( asset, ListUtils.listOf(
         createAccessCheck( asset )
      ), window, 300, 100 );

      this.asset = asset;
   }

   /**
    * The check covers the accessAsset privilege and the asset's access attribute, and shows its
    * own progress message while it runs.
    */
   private static PermissionCheck createAccessCheck( AssetIdentity asset )
   {
      List<ServiceRef> privileges = ListUtils.listOf( Permissions.accessAsset );
      List<AccessRight> attributes = ListUtils.listOf( Asset.ACCESS_ATTRIBUTE );
      return new AssetPermissionCheck( asset, "Checking can access.", privileges, attributes );
   }

   @Override
   public void execute( Continuation continuation )
   {
      asset.resolve( new RenameCallback( this, continuation ) );
   }

   @Override
   public String getTitle()
   {
      return "Rename";
   }

   @Override
   public boolean isResizable()
   {
      return true;
   }
}
