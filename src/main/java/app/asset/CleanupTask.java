package app.asset;

import java.io.IOException;

/**
 * Action that shuts down the ServerRegistry.
 */
class CleanupTask implements Action {

    @Override
    public void execute() throws IOException {
        ServerRegistry.shutdown();
    }
}
