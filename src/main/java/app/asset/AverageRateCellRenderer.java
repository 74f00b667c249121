/*
 * Renders the average-rate column of the transfer table: the untyped render casts the cell value
 * to TransferItem and returns that item's average-rate node.
 */
package app.asset;

import javafx.scene.Node;

class AverageRateCellRenderer implements CellRenderer {
    
    final TransferPanel transferPanel;

    AverageRateCellRenderer(TransferPanel transferPanel) {
        this.transferPanel = transferPanel;
    }
    
    public Node render(Object key, TransferItem item) {
        return item.averageRateCell();
    }

    @Override
    public Node render(Object key, Object item) {
        return render(key, (TransferItem) item);
    }

}
