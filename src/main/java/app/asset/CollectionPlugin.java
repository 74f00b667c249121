/*
 * Type plugin for asset collections, shared as one instance. load chains three asynchronous steps:
 * it fetches the collection, then resolves its namespace with CollectionLoadTask, then builds the
 * action menu with CollectionTask, which gets that namespace as its context result. The other
 * methods describe, summarise and open a collection, give it a drop policy, and create a watching
 * node view for it.
 */
package app.asset;

import java.util.List;

import javafx.scene.text.Text;
import javafx.stage.Window;

public class CollectionPlugin implements TypePlugin
{
   public static final TypePlugin INSTANCE = new CollectionPlugin();

   private CollectionPlugin()
   {
   }

   @Override
   public SearchResultFuture load( Window window, Object result, Result handler, boolean readOnly )
   {
      // Read-only loads return null, so no menu chain is started.
      if ( readOnly )
      {
         return null;
      }

      // The result must be a selection list; only its first item's value is used, as the
      // collection.
      AssetCollection asset = (AssetCollection) ((List<SelectionItem>) result).get( 0 ).getValue();

      AssetSearch search = new AssetSearch( "asset in collection " + asset.getId() );
      CollectionTask task = new CollectionTask( this, search, window, asset, handler, readOnly );

      CollectionLoadTask lt = new CollectionLoadTask( this );
      return asset.fetch().then( lt ).then( task );
   }

   @Override
   public String describe( Object result )
   {
      AssetCollection asset = (AssetCollection) result;
      return "collection " + asset.getName();
   }

   @Override
   public boolean isAvailable( Object result )
   {
      AssetCollection asset = (AssetCollection) result;
      return asset.isContainer();
   }

   @Override
   public void open( Object result, Navigation navigation, boolean readOnly )
   {
      ViewOpener.open( result, navigation, readOnly );
   }

   @Override
   public DropPolicy getDropPolicy( Object initial )
   {
      // A drop policy exists for a collection itself or for a holder of one; anything else gets
      // null.
      if ( initial instanceof AssetCollection )
      {
         return new MoveAssetPolicy( (AssetCollection) initial );
      }
      else if ( initial instanceof CollectionHolder )
      {
         AssetCollection collection = ((CollectionHolder) initial).getCollection();
         return new MoveAssetPolicy( collection );
      }
      return null;
   }

   @Override
   public LabelledNode getSummary( Object result )
   {
      AssetCollection asset = (AssetCollection) result;
      return new LabelledNode( "Asset", new Text( asset.getName() ) );
   }

   @Override
   public NodeWidget createWidget( Object object, NodeContext context )
   {
      AssetIdentity asset = (AssetIdentity) object;
      return new AssetNodeView( asset, context );
   }
}
