/*
 * Dialog for creating a sub-collection under an asset, gated by a create-permission check and an
 * app property precondition. execute resolves the asset through CollectionResponseHandler.
 * createSubCollection queries the parent's namespace and continues in ShareCreateResultHandler.
 * showEntitySelection opens an entity picker whose callback carries the continuation. The dialog's
 * reported size grows once the namespace has entities.
 */
package app.asset;

import arc.mf.model.asset.model.AssetModel;

import java.util.List;

import javafx.stage.Window;

public class CreateSubCollectionDialog extends Dialog
{
   AssetIdentity asset;
   NamespaceInfo namespace;
   Asset parent;
   AssetType assetType;

   public CreateSubCollectionDialog( Window window, AssetIdentity asset )
   {
      // The 460 by 280 size given here matches what getWidth and getHeight return while there is
      // no namespace with entities.
      super( "Asset", ListUtils.listOf(
         createPermissionCheck( asset ),
         createPropertyCheck()
      ), window, 460, 280 );

      this.asset = asset;
   }

   private static PermissionCheck createPermissionCheck( AssetIdentity asset )
   {
      // check if we are allowed to create on the current asset.
      List<ServiceRef> privileges = ListUtils.listOf( Permissions.createAsset );
      List<AccessRight> attributes = ListUtils.listOf( Asset.CREATE_ATTRIBUTE );
      return new AssetPermissionCheck( asset, "Checking can create..", privileges, attributes );
   }

   private static PermissionCheck createPropertyCheck()
   {
      return new AppPropertyPrecondition();
   }

   @Override
   public void execute( Continuation continuation )
   {
      asset.resolve( new CollectionResponseHandler( this, continuation ) );
   }

   public void createSubCollection( Continuation continuation )
   {
      // parent must be set before this runs; the constructor does not assign it.
      new NamespaceQuery( parent, true ).execute()
         .then( new ShareCreateResultHandler( this, continuation ) );
   }

   @Override
   public String getHeaderText()
   {
      return getTitle();
   }

   @Override
   public String getTitle()
   {
      return "Create Sub-Collection Asset";
   }

   @Override
   public String getHelpText()
   {
      return "Create a new sub-collection";
   }

   @Override
   public int getWidth()
   {
      // A namespace with entities makes the dialog 1030 by 640; a null namespace or one without
      // entities keeps 460 by 280.
      if ( namespace != null && namespace.hasEntities() )
      {
         return 1030;
      }

      return 460;
   }

   @Override
   public int getHeight()
   {
      if ( namespace != null && namespace.hasEntities() )
      {
         return 640;
      }

      return 280;
   }

   @Override
   public boolean isResizable()
   {
      return true;
   }

   void showEntitySelection( Collection2 entities, AssetModel model, Continuation continuation )
   {
      EntitySelectionDialog dialog = new EntitySelectionDialog( model );
      // The callback receives this dialog, the picker and the continuation, so the chosen entity
      // can carry the creation forward.
      dialog.show( getWindow(), new EntitySelectionCallback( this, dialog, continuation ) );
   }
}
