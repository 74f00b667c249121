/*
 * Loads the child shareables of a given parent through ShareRequests, passing the view's listener
 * and window and a supplier of its data source.
 */
package app.asset;

class ShareProvider implements NodeProvider2 {

    final ShareListView owner;

    ShareProvider(ShareListView owner) {
        this.owner = owner;
    }

    public SearchResultFuture loadShareables(Shareable parent) {
        return ShareRequests.load(owner.listener, owner.getWindow(), parent,
                new ShareListSupplier(this));
    }

    @Override
    public SearchResultFuture provide(Object item) {
        return loadShareables((Shareable)item);
    }
}
