/*
 * Renders the progress column of the transfer table: the untyped render casts the cell value to
 * TransferItem and returns that item's progress node.
 */
package app.asset;

import javafx.scene.Node;

class ProgressCellRenderer implements CellRenderer {
    
    final TransferPanel transferPanel;

    ProgressCellRenderer(TransferPanel transferPanel) {
        this.transferPanel = transferPanel;
    }
    
    public Node render(Object key, TransferItem item) {
        return item.progressCell();
    }

    @Override
    public Node render(Object key, Object item) {
        return render(key, (TransferItem) item);
    }

}
