/*
 * Renders the secondary column of the transfer table: the untyped render casts the cell value to
 * TransferItem and returns that item's secondary node.
 */
package app.asset;

import javafx.scene.Node;

class SecondaryCellRenderer implements CellRenderer {
    
    final TransferPanel transferPanel;

    SecondaryCellRenderer(TransferPanel transferPanel) {
        this.transferPanel = transferPanel;
    }
    
    public Node render(Object key, TransferItem item) {
        return item.secondaryCell();
    }

    @Override
    public Node render(Object key, Object item) {
        return render(key, (TransferItem) item);
    }
}
