/*
 * Registers the singleton ShareableHandler in TypeRegistry as the handler for Shareable values.
 */
package app.asset;

public class ShareTypeRegistrar {
    public static void registerTypes() {
        TypeRegistry.getInstance().register(Shareable.class, ShareableHandler.INSTANCE);
    }
}
