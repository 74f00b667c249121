/*
 * Renders the size column of the transfer table: the untyped render casts the cell value to
 * TransferItem and returns that item's size node.
 */
package app.asset;

import javafx.scene.Node;

class SizeCellRenderer implements CellRenderer {
    
    final TransferPanel transferPanel;

    SizeCellRenderer(TransferPanel transferPanel) {
        this.transferPanel = transferPanel;
    }
    
    public Node render(Object key, TransferItem item) {
        return item.sizeCell();
    }

    @Override
    public Node render(Object key, Object item) {
        return render(key, (TransferItem) item);
    }

}
