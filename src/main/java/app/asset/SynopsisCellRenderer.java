/*
 * Renders the synopsis column of the transfer table: the untyped render casts the cell value to
 * TransferItem and returns that item's synopsis node.
 */
package app.asset;

import javafx.scene.Node;

class SynopsisCellRenderer implements CellRenderer {
    
    final TransferPanel transferPanel;
    
    SynopsisCellRenderer(TransferPanel transferPanel) {
        this.transferPanel = transferPanel;
    }
    
    public Node render(Object key, TransferItem item) {
        return item.synopsisCell();
    }

    @Override
    public Node render(Object key, Object item) {
        return render(key, (TransferItem) item);
    }

}
