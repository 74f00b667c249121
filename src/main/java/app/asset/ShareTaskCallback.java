/*
 * Completes the ShareActionTask with its menu once the menu's future yields a value, which is
 * ignored.
 */
package app.asset;

class ShareTaskCallback implements ValueCallback<Void> {
    final ShareActionMenu menu;
    final ShareActionTask parent;

    ShareTaskCallback(ShareActionTask parent, ShareActionMenu menu) {
        super();

        this.parent = parent;
        this.menu = menu;
    }

    @Override
    public void onValue(Void value) {
        parent.complete(menu);
    }
}
