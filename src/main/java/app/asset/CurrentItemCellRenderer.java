/*
 * Renders the current-item column of the transfer table: the untyped render casts the cell value
 * to TransferItem and returns that item's current-item node.
 */
package app.asset;

import javafx.scene.Node;

class CurrentItemCellRenderer implements CellRenderer {
    final TransferPanel transferPanel;
    
    CurrentItemCellRenderer(TransferPanel transferPanel) {
        this.transferPanel = transferPanel;
    }
    
    public Node render(Object key, TransferItem item) {
        return item.currentItemCell();
    }

    @Override
    public Node render(Object key, Object item) {
        return render(key, (TransferItem) item);
    }

}
