/*
 * Last step of the collection load chain, holding what the action menu needs. It reads the
 * NamespaceInfo left by the namespace step and queries usage, continuing in ListTaskCallback.
 */
package app.asset;

import javafx.stage.Window;

class CollectionTask extends AbstractTask
{
   final CollectionPlugin owner;
   final AssetSearch search;
   final Window window;
   final AssetCollection collection;
   final Result result;
   final boolean skipLoad;

   CollectionTask( CollectionPlugin owner, AssetSearch search, Window window, AssetCollection collection, Result result, boolean skipLoad )
   {
      this.owner = owner;
      this.search = search;
      this.window = window;
      this.collection = collection;
      this.result = result;
      // skipLoad comes from the plugin's readOnly flag, which is false on this path because load
      // returns early when it is true.
      this.skipLoad = skipLoad;
   }

   @Override
   protected void doRun()
   {
      NamespaceInfo info = (NamespaceInfo) getContext().getResult();
      AssetMenuBuilder.queryUsage( search, new ListTaskCallback( this, info ) );
   }
}
