/*
 * Maps keys to RegistryEntry instances, and each registered callback back to its entry, so a
 * callback can be unregistered without knowing its key. The registry is subscribed to
 * CacheRegistry only while it holds at least one entry. All methods synchronize on the class.
 */
package app.asset;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Registry of RegistryEntries keyed by name. While it holds any entries it
 * listens to the CacheRegistry and passes refreshes on to every entry.
 */
public class ResourceRegistry {

    private static Map registries = null;
    private static Map listenerEntries = null;
    private static CacheListener changeListener = new RegistryChangeListener();

    /**
     * Register a listener under the given key.
     */
    public static synchronized NodeListener register(String key,
 EntryFactory factory, Condition constraints, NodeListener callback) {
        // Both maps are created together, so listenerEntries is non-null whenever registries is.
        if (registries == null) {
            registries = new HashMap(2);
            listenerEntries = new HashMap();
        }
        // The first entry subscribes to cache changes. After unregister empties the map, the next
        // register subscribes again.
        if (registries.isEmpty()) {
            CacheRegistry.addListener(changeListener);
        }

        // A key that already has an entry reuses it, so a later call's factory and constraints are
        // ignored.
        RegistryEntry entry = (RegistryEntry) registries.get(key);
        if (entry == null) {
            entry = new RegistryEntry(key, factory, constraints);
            registries.put(key, entry);
        }

        Set listeners = entry.getListeners();
        listeners.add(callback);
        // The map holds one entry per callback, so registering the same callback under a second
        // key overwrites the first mapping.
        listenerEntries.put(callback, entry);
        return callback;
    }

    /**
     * Unregister a listener
     */
    public static synchronized void unregister(NodeListener callback) {
        if (callback == null) {
            return;
        }

        RegistryEntry entry = (RegistryEntry) listenerEntries.get(callback);
        if (entry == null) {
            return;
        }

        Set listeners = entry.getListeners();
        listeners.remove(callback);
        listenerEntries.remove(callback);

        // If there are no listeners left, there is no point keeping the entry.
        if (listeners.isEmpty()) {
            registries.remove(entry.getKey());
        }

        // With no entries left, the registry stops receiving cache changes.
        if (registries.isEmpty()) {
            CacheRegistry.removeListener(changeListener);
        }
    }

    /**
     * Retrieve all caches being managed by this registry.
     */
    static synchronized List getCaches() {
        // Returns null, not an empty list, if nothing was ever registered.
        if (registries == null) {
            return null;
        }
        List caches = new ArrayList(registries.size());
        Iterator i = registries.values().iterator();
        while (i.hasNext()) {
            RegistryEntry entry = (RegistryEntry) i.next();
            // Several entries may hold the same cache, and each cache is listed once.
            if (caches.contains(entry.getCache())) {
                continue;
            }
            caches.add(entry.getCache());
        }
        return caches;
    }

    static synchronized void refreshAll(CacheFilter filter) {
        if (registries == null) {
            return;
        }
        // Iterating a copy keeps the loop valid if a notified listener registers or unregisters on
        // this thread, because the lock is reentrant.
        List copy = new ArrayList();
        copy.addAll(registries.values());
        Iterator i = copy.iterator();
        while (i.hasNext()) {
            RegistryEntry entry = (RegistryEntry) i.next();
            entry.refresh(filter);
        }
    }
}
