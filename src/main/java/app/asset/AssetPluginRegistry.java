/*
 * Wires the asset plug-in into the application by binding the AssetIdentity factory and running
 * the service, share type and collection registrars.
 */
package app.asset;

public class AssetPluginRegistry
{
    public static void register()
    {
        ModelRegistry.get().bind(AssetIdentity.class, AssetIdentityFactory.INSTANCE);
        ServiceRegistrar.register();
        ShareTypeRegistrar.registerTypes();
        CollectionPluginRegistrar.register();
    }
}
