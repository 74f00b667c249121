/*
 * Receives loaded node info and stores each entry in the owning graph's nodes map under a NodeKey
 * built from its id.
 */
package app.asset;

import java.util.Iterator;
import java.util.List;

class NodeListCallback implements ValueCallback {

    final TranscodeGraph owner;

    NodeListCallback(TranscodeGraph owner) {
        this.owner = owner;
    }

    public void addNodes(List nodes) {
        for (Iterator i = nodes.iterator(); i.hasNext();) {
            NodeInfo info = (NodeInfo) i.next();
            // This replaces the null value that addTranscode put for that key.
            owner.nodes.put(new NodeKey(info.getId()), info);
        }
    }

    @Override
    public void onValue(Object value) {
        addNodes((List)value);
    }
}
