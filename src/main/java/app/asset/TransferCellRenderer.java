/*
 * Renders the transfer column of the transfer table: the untyped render casts the cell value to
 * TransferItem and returns that item's transfer node.
 */
package app.asset;

import javafx.scene.Node;

class TransferCellRenderer implements CellRenderer {
    final TransferPanel transferPanel;
    
    TransferCellRenderer(TransferPanel transferPanel) {
        this.transferPanel = transferPanel;
    }
    
    public Node render(Object key, TransferItem item) {
        return item.transferCell();
    }

    @Override
    public Node render(Object key, Object item) {
        return render(key, (TransferItem) item);
    }
}
