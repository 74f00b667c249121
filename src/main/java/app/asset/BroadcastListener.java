/*
 * Fans each node event out to every listener currently in the entry's listener set, calling them
 * in the set's unspecified iteration order. The entry creates one instance of this for itself and
 * passes it to its factory when a refresh matches.
 */
package app.asset;

/**
 * Forwards every event to the listeners registered with the entry.
 */
class BroadcastListener implements NodeListener {

    final RegistryEntry entry;

    BroadcastListener(RegistryEntry entry) {
        this.entry = entry;
    }

    @Override
    public void onMove(DataNode node, DataNode parent, int idx) {
        // Copying the set to an array first means a listener can register or unregister during
        // dispatch without the loop iterating the live HashSet; the other three events copy the
        // same way.
        NodeListener[] list = (NodeListener[]) entry.listeners.toArray(new NodeListener[entry.listeners.size()]);
        for (int i = 0; i < list.length; i++) {
            list[i].onMove(node, parent, idx);
        }
    }

    @Override
    public void onReplace(DataNode pre, DataNode post) {
        NodeListener[] list = (NodeListener[]) entry.listeners.toArray(new NodeListener[entry.listeners.size()]);
        for (int i = 0; i < list.length; i++) {
            list[i].onReplace(pre, post);
        }
    }

    @Override
    public void onAdd(DataNode node) {
        NodeListener[] list = (NodeListener[]) entry.listeners.toArray(new NodeListener[entry.listeners.size()]);
        for (int i = 0; i < list.length; i++) {
            list[i].onAdd(node);
        }
    }

    @Override
    public void onRemove(DataNode node) {
        NodeListener[] list = (NodeListener[]) entry.listeners.toArray(new NodeListener[entry.listeners.size()]);
        for (int i = 0; i < list.length; i++) {
            list[i].onRemove(node);
        }
    }
}
