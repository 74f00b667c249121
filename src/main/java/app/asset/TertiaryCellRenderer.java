/*
 * Renders the tertiary column of the transfer table: the untyped render casts the cell value to
 * TransferItem and returns that item's tertiary node.
 */
package app.asset;

import javafx.scene.Node;

class TertiaryCellRenderer implements CellRenderer {
    
    final TransferPanel transferPanel;

    TertiaryCellRenderer(TransferPanel transferPanel) {
        this.transferPanel = transferPanel;
    }
    
    public Node render(Object key, TransferItem item) {
        return item.tertiaryCell();
    }

    @Override
    public Node render(Object key, Object item) {
        return render(key, (TransferItem) item);
    }

}
