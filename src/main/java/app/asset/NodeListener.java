/*
 * Receives move, replace, add and remove events about DataNode instances.
 */
package app.asset;

public interface NodeListener {

    public void onMove(DataNode node, DataNode parent, int idx);

    public void onReplace(DataNode previous, DataNode current);

    public void onAdd(DataNode node);

    public void onRemove(DataNode node);
}
