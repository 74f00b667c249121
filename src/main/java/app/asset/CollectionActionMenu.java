/*
 * Builds the action menu for a collection asset. Its entries depend on how many assets are
 * selected, the skipLoad flag, the namespace and what the asset itself allows.
 */
package app.asset;

import arc.gui.jfx.widget.icon.FontAwesomeIcon;

import java.util.Collection;
import java.util.List;

import javafx.stage.Window;

public class CollectionActionMenu extends ActionMenu
{
   public CollectionActionMenu( Window window, AssetIdentity identity, NamespaceInfo namespace, Result result,
      List supportedFormats, final Collection checkOut, AssetSearch search, boolean skipLoad )
   {
      super( identity );

      Asset asset = identity.getAsset();
      List assetList = AssetHandleList.fromSelection( result );
      // A single selected item counts as no selection: the list is nulled, so only a selection of
      // two or more reaches the multi-asset branches.
      if ( ListUtils.isNotEmpty( assetList ) && assetList.size() == 1 )
      {
         assetList = null;
      }

      if ( ListUtils.size( assetList ) > 1 )
      {
         // With several assets selected, a named placeholder action takes the place of the
         // sub-collection dialog.
         add( new NamedAction( "Create Sub-Collection Asset", null, false ) );
      }
      else
      {
         add( new CreateSubCollectionDialog( window, identity ) );
      }

      // skipLoad hides upload and its separator, and also routes removal to AssetDestroyDialog
      // below.
      if ( !skipLoad )
      {
         add( new AssetUploadAction( window, identity ) );
         add( MenuSeparator.INSTANCE );
      }

      add( new AssetOpenAction( window, identity ) );

      add( new CreateDownloadShareAction( window, identity ) );
      add( new CreateUploadShareDialog( window, identity ) );
      add( MenuSeparator.INSTANCE );

      add( new CollectionImportJob( window, identity, null, namespace ) );

      if ( CollectionUtil.containsCollection( checkOut ) )
      {
         add( new AddToCollectionAction( window, identity, checkOut ) );
      }

      // A download link needs a linkable asset and no multi-asset selection.
      if ( asset.isLinkable() && ListUtils.isEmpty( assetList ) )
      {
         add( new AssetDownloadLinkAction( window, asset, assetList ) );
      }

      // modify action
      if ( namespace != null && namespace.hasEntities() && ListUtils.isEmpty( assetList ) )
      {
         add( new ModifyAssetDialog( window, identity, namespace ) );
      }

      // Removal always gets an entry: DestroyCollectionAction when loading is allowed and the
      // asset can be destroyed, otherwise AssetDestroyDialog.
      if ( !skipLoad && asset.canDestroy() )
      {
         add( FontAwesomeIcon.Icon.REMOVE.image( 14, 14 ), new DestroyCollectionAction( window, identity, result ) );
      }
      else
      {
         add( FontAwesomeIcon.Icon.REMOVE.image( 14, 14 ), new AssetDestroyDialog( window, identity, result ) );
      }
   }
}
