/*
 * Registers the shared collection plugin for the AssetCollection type in the plugin registry.
 */
package app.asset;

public class CollectionPluginRegistrar
{
   public static void register()
   {
      PluginRegistry.get().register( AssetCollection.class, CollectionPlugin.INSTANCE );
   }
}
