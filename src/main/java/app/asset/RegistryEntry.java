/*
 * Groups the listeners registered under one key with a cache created once from that key's
 * constraints. One BroadcastListener stands for the whole set, so a refresh notifies every
 * listener through a single factory call.
 */
package app.asset;

import java.util.HashSet;
import java.util.Set;

/**
 * Holds the listeners registered under one key, together with the cache
 * created for that key's constraints.
 */
class RegistryEntry {

    private String key;
    private EntryFactory factory;
    private NodeListener listener;
    Set listeners;
    private Cache cache;

    public RegistryEntry(String key, EntryFactory factory,
 Condition constraints) {
        this.key = key;
        this.factory = factory;
        this.cache = factory.createCache(constraints);
        listeners = new HashSet();
        listener = new BroadcastListener(this);
    }

    public Cache getCache() {
        return this.cache;
    }

    public void refresh(CacheFilter filter) {
        // Refreshes that do not match this entry's cache are dropped, so the factory is only asked
        // to notify for relevant changes.
        if (filter.matches(cache)) {
            factory.notifyEntry(filter, listener);
        }
    }

    public Set getListeners() {
        return this.listeners;
    }

    public String getKey() {
        return this.key;
    }
}
