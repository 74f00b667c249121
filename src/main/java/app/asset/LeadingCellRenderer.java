/*
 * Renders the leading column of the transfer table: the untyped render casts the cell value to
 * TransferItem and returns that item's leading node.
 */
package app.asset;

import javafx.scene.Node;

class LeadingCellRenderer implements CellRenderer {

    final TransferPanel transferPanel;
    
    LeadingCellRenderer(TransferPanel transferPanel) {
        this.transferPanel = transferPanel;
    }
    
    public Node render(Object key, TransferItem item) {
        return item.leadingCell();
    }

    @Override
    public Node render(Object key, Object item) {
        return render(key, (TransferItem) item);
    }

}
