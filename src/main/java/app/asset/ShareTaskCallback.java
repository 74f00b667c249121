package app.asset;

/**
 * Completes the parent task with the menu once the menu's future succeeds; failures are not
 * handled here.
 */
class ShareTaskCallback implements ValueCallback<Void> {
    final ShareActionMenu task;
    final ShareActionTask parent;

    ShareTaskCallback(ShareActionTask parent, ShareActionMenu task) {
        super();

        this.parent = parent;
        this.task = task;
    }

    @Override
    public void onValue(Void value) {
        parent.complete(task);
    }
}
