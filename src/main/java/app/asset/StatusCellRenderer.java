/*
 * Renders the status column of the transfer table: the untyped render casts the cell value to
 * TransferItem and returns that item's status node.
 */
package app.asset;

import javafx.scene.Node;

class StatusCellRenderer implements CellRenderer {
    
    final TransferPanel transferPanel;

    StatusCellRenderer(TransferPanel transferPanel) {
        this.transferPanel = transferPanel;
    }
    
    public Node render(Object key, TransferItem item) {
        return item.statusCell();
    }

    @Override
    public Node render(Object key, Object item) {
        return render(key, (TransferItem) item);
    }

}
