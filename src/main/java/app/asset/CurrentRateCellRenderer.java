/*
 * Renders the current-rate column of the transfer table: the untyped render casts the cell value
 * to TransferItem and returns that item's current-rate node.
 */
package app.asset;

import javafx.scene.Node;

class CurrentRateCellRenderer implements CellRenderer {

    final TransferPanel transferPanel;
    
    CurrentRateCellRenderer(TransferPanel transferPanel) {
        this.transferPanel = transferPanel;
    }
    
    public Node render(Object key, TransferItem item) {
        return item.currentRateCell();
    }

    @Override
    public Node render(Object key, Object item) {
        return render(key, (TransferItem) item);
    }

}
