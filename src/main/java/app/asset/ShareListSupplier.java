/*
 * Supplies the data loader of the share list view that owns the provider.
 */
package app.asset;

class ShareListSupplier implements ListSupplier {
    final ShareProvider owner;

    ShareListSupplier(ShareProvider owner) {
        this.owner = owner;
    }

    @Override
    public DataLoader get() {
        return owner.owner.getDataSource();
    }
}
