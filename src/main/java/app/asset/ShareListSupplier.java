package app.asset;

import java.util.List;

class ShareListSupplier implements ListSupplier {
    final ShareProvider owner;

    ShareListSupplier(ShareProvider owner) {
        this.owner = owner;
    }

    /**
     * Returns the owner's data source list afresh on each call.
     */
    @Override
    public List get() {
        return owner.owner.getDataSource();
    }
}
