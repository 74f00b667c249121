/*
 * An Action whose run shuts down ServerRegistry.
 */
package app.asset;

class CleanupTask implements Action {

    @Override
    public void run() {
        ServerRegistry.shutdown();
    }
}
