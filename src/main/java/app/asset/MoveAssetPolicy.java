/*
 * Decides whether dragged items may be dropped onto a collection, and carries out the drop.
 * canDrop returns MAYBE after it starts loading the collection, its contents or the dragged asset,
 * so a later call can give a firm answer. confirmDrop then handles the dropped items by kind.
 * Files open a move dialog. Asset identities get a confirm dialog that leads to
 * MoveConfirmCallback. Result assets become an OR query whose count MoveAfterResolve passes to
 * moveAssets, which asks for confirmation and hands off to MoveRequestConfirm.
 */
package app.asset;

import arc.gui.jfx.widget.tree.TreeDragView;
import arc.mf.client.util.Fuzzy;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import javafx.scene.Node;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;
import javafx.stage.Window;

/**
 * A drop policy to accept assets and move them into an Asset Collection.
 */
public class MoveAssetPolicy implements DropPolicy
{
   /**
    * Shared drag context, used here only to relabel the tree drag view while a collection is
    * dragged.
    */
   private DragContext dragContext = DragContext.instance();
   /**
    * Target collection; package-visible because MoveConfirmCallback and MoveRequestConfirm read it
    * to perform the move.
    */
   AssetCollection asset;

   public MoveAssetPolicy( AssetCollection asset )
   {
      this.asset = asset;
   }

   @Override
   public DropResult canDrop( Object dragged )
   {
      // An unloaded target cannot be judged, so loading starts and MAYBE is returned; a later call
      // sees the loaded asset.
      if ( !asset.isLoaded() )
      {
         asset.load();
         return new DropResult( Fuzzy.MAYBE, "Checking..." );
      }

      Asset collection = asset.getAsset();

      // Collection checks run in order: permission, contents loaded, self, ancestor, duplicate;
      // the first that fails decides. Every path in this branch returns, so a collection never
      // reaches the branches below.
      if ( dragged instanceof AssetCollection subAsset )
      {
         // The drag label is updated even when the drop is then refused.
         updateDragView( subAsset );

         if ( !Permissions.moveAsset.isGranted() )
         {
            return new DropResult( Fuzzy.NO, "Permission denied to move assets." );
         }

         // moving a collection asset into a collection asset
         CollectionQuery query = collection.queryCollections( true );
         CollectionContents contents = query.getResult();
         // Null contents means the collections query has not finished; starting it and answering
         // MAYBE lets a later call decide.
         if ( contents == null )
         {
            query.start();
            return new DropResult( Fuzzy.MAYBE, "Checking if collection exists..." );
         }

         if ( subAsset.getId() == asset.getId() )
         {
            return new DropResult( Fuzzy.NO, "Cannot move into self" );
         }

         // Moving an ancestor under one of its own descendants would form a cycle, so it is
         // refused.
         if ( subAsset.isAncestorOf( asset ) )
         {
            return new DropResult( Fuzzy.NO, "Cannot move parent into sub-collection" );
         }

         if ( alreadyExists( subAsset, contents ) )
         {
            return new DropResult( Fuzzy.NO, String.format( "The collection '%s' already exists in this collection.",
               subAsset.getDisplayName() ) );
         }

         return new DropResult( Fuzzy.YES, "Move to collection: " + asset.getName() );
      }

      if ( dragged instanceof AssetIdentity identity )
      {
         if ( !Permissions.moveAsset.isGranted() )
         {
            return new DropResult( Fuzzy.NO, "Permission denied to move assets." );
         }

         // moving a simple asset into a collection asset
         if ( identity.getId() == asset.getId() )
         {
            return new DropResult( Fuzzy.NO, "Cannot move into self" );
         }

         // The parent check needs the loaded asset; if it is not loaded, loading starts and MAYBE
         // is returned.
         if ( identity.isLoaded() )
         {
            Asset subAsset = identity.getAsset();

            List<AssetIdentity> parents = subAsset.getParents();
            // Only the first parent is compared with the target; an asset without parents compares
            // as null, which never equals the target.
            AssetIdentity id = ListUtils.isEmpty( parents ) ? null : parents.get( 0 );
            if ( Objects.equals( id, asset ) )
            {
               return new DropResult( Fuzzy.NO, "Cannot move into same parent." );
            }

            return new DropResult( true, "Move to collection: " + asset.getName() );
         }

         identity.load();
         return new DropResult( Fuzzy.MAYBE, "Checking collection parents..." );
      }

      // check moving results into asset
      if ( dragged instanceof ResultAsset && collection.canReceiveResults() )
      {
         return new DropResult( Fuzzy.YES, "Move results to asset: " + asset.getName() );
      }

      // Files are always offered for import; on drop, confirmDrop passes them to FileMoveDialog.
      if ( dragged instanceof File )
      {
         return new DropResult( Fuzzy.YES, "Import file into collection: " + asset.getName() );
      }

      if ( dragged instanceof NamespaceRef2 )
      {
         return new DropResult( Fuzzy.NO, "Cannot have namespaces in collection assets" );
      }

      // Any other dragged type is refused with the generic denied result.
      return DropResult.DENIED;
   }

   @Override
   public void confirmDrop( Node dragOver, Collection drags, DropConfirm confirm )
   {
      // The window comes from the drop target's scene, so the target node must be in a scene that
      // has a window.
      Window window = dragOver.sceneProperty().get().windowProperty().get();

      // A mixed drop is handled by each helper in turn: files first, then asset identities, then
      // result assets, and each opens its own dialog.
      if ( !handleFiles( window, drags ) )
      {
         confirm.accept( DropResult.DENIED );
      }

      if ( !checkAssets( drags ) )
      {
         confirm.accept( DropResult.DENIED );
         return;
      }

      if ( !checkAssetResults( drags ) )
      {
         confirm.accept( DropResult.DENIED );
         return;
      }

      confirm.accept( DropResult.ALLOWED );
   }

   private boolean handleFiles( Window window, Collection drags )
   {
      // Picks the File items out of the drop and casts them through FileMapper.
      List<File> files = CollectionIterator.select( drags, new FileOnlyFilter( this ), new FileMapper( this ) );
      if ( ListUtils.isEmpty( files ) )
      {
         // no files
         return true;
      }

      FileMoveDialog.show( window, asset, files );
      return true;
   }

   private boolean checkAssets( Collection drags )
   {
      List<AssetIdentity> assets = CollectionIterator.ofType( drags, AssetIdentity.class );
      if ( assets == null || assets.isEmpty() )
      {
         // no assets selected
         return true;
      }

      String nameStr = assets.size() == 1 ? "asset " : "assets ";
      boolean first = true;
      // Inside this loop, asset is the dragged identity and hides the target field; after the loop
      // it is the target again. The first description replaces the initial prefix, so two assets A
      // and B give "A, B".
      for ( AssetIdentity asset : assets )
      {
         if ( first )
         {
            nameStr = asset.getDescription();
            first = false;
            continue;
         }
         nameStr += ", " + asset.getDescription();
      }

      String title = null;
      if ( assets.size() == 1 )
      {
         title = "Move Asset";
      }
      else
      {
         title = "Move Assets";
      }

      // The text wraps at 280 pixels inside a 340 by 180 dialog; confirming calls
      // MoveConfirmCallback with the dragged identities.
      Text labelText = new Text( "Confirm move of " + nameStr + " into " + asset.getName() );
      LabelStyler.style( labelText );
      labelText.setWrappingWidth( 280 );

      Text description = new Text( asset.getDescription() );
      TextFlow htmlNode = new TextFlow( labelText, description );
      htmlNode.setMaxWidth( 280 );
      DialogService.show( title, htmlNode, new MoveConfirmCallback( this, assets ), 340, 180 );
      return true;
   }

   private boolean checkAssetResults( Collection drags )
   {
      List<ResultAsset> results = CollectionIterator.ofType( drags, ResultAsset.class );
      if ( results == null || results.isEmpty() )
      {
         // no ResultAssets selected
         return true;
      }

      String nameStr = null;
      // Keeps the id only when there is a single result; either way the count comes from asking
      // the search, as a result's id is no count.
      long resultId = -1;
      // name 1 OR name 2 OR name 3
      for ( ResultAsset result : results )
      {
         if ( nameStr == null )
         {
            nameStr = result.getName();
            resultId = result.getId();
         }
         else
         {
            nameStr += " OR " + result.getName();
            resultId = -1;
         }
      }

      // The joined names become the search query; ask counts the matching assets and
      // MoveAfterResolve carries on with that count.
      AssetSearch search = new AssetSearch();
      search.setQuery( nameStr );

      if ( resultId == -1 )
      {
         search.ask( new MoveAfterResolve( this, search ) );
      }
      else
      {
         search.ask( new MoveAfterResolve( this, search ) );
      }

      return true;
   }

   /**
    * Called with the resolved count. Zero shows a message and stops; otherwise a confirm dialog
    * leads to MoveRequestConfirm. For example, a count of 3 shows "Confirm move of 3 asset(s)
    * into:" followed by the target's description.
    */
   void moveAssets( String query, long count )
   {
      String title = "Move Assets";

      if ( count == 0 )
      {
         // there were no results
         DialogService.showMessage( title, "Cannot move as no assets were selected", 300, 150 );
         return;
      }

      String n = "Confirm move of " + count + " asset(s) into:\n";
      Text labelText = new Text( n );
      LabelStyler.style( labelText );

      Text description = new Text( asset.getDescription() );
      TextFlow htmlNode = new TextFlow( labelText, description );

      DialogService.show( title, htmlNode, new MoveRequestConfirm( this, query, count ) );
   }

   private void updateDragView( AssetCollection subAsset )
   {
      // The drag view must be a TreeDragView; any other view type throws ClassCastException.
      TreeDragView view = (TreeDragView) dragContext.getView();
      view.setLabel( "Asset:" );
      view.setText( subAsset.getName() );
   }

   private boolean alreadyExists( AssetCollection subAsset, CollectionContents contents )
   {
      // An empty id list cannot hold a duplicate, so contains is only asked when ids exist.
      if ( !CollectionUtil.isEmpty( contents.getIds() ) )
      {
         if ( contents.contains( subAsset ) )
         {
            return true;
         }
      }

      return false;
   }
}
