/*
 * Forwards cache registry callbacks to ResourceRegistry's static refresh and cache listing.
 */
package app.asset;

import java.util.List;

class RegistryChangeListener implements CacheListener {

    @Override
    public void refreshAll(CacheFilter filter) {
        ResourceRegistry.refreshAll(filter);
    }

    @Override
    public List getCaches() {
        return ResourceRegistry.getCaches();
    }
}
