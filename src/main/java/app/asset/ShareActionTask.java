/*
 * Task submitted by ShareableHandler.startAction: it reads the access link from its context
 * result, completes with null when there is none, and otherwise shows a ShareActionMenu and
 * completes with that menu once the menu's future yields.
 */
package app.asset;

import javafx.stage.Window;

class ShareActionTask extends AbstractTask {
    final Window window;
    final Shareable share;
    final Result options;
    final boolean restart;
    final ShareableHandler handler;

    ShareActionTask(ShareableHandler handler, Window w, Shareable share, Result options, boolean restart) {
        super();

        this.handler = handler;
        this.window = w;
        this.share = share;
        this.options = options;
        this.restart = restart;
    }

    @Override
    protected void doRun() {
        AccessLink link = (AccessLink) getContext().getResult();
        if (link == null) {
            complete(null);
            return;
        }

        final ShareActionMenu menu = new ShareActionMenu(window, share, options, restart);
        menu.show();
        menu.getFuture().then(new ShareTaskCallback(this, menu));
    }
}
