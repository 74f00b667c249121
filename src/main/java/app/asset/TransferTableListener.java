/*
 * Receives transfer added and removed events and hands row changes to TaskRunner. Those actions
 * share the panel's rows list, its table and the column count held here.
 */
package app.asset;

import arc.mf.widgets.asset.transfer.TransferTask;

import java.util.List;

class TransferTableListener implements TransferTaskListener {
    final TransferPanel panel;
    final int columnCount;
    final List rows;
    final ColumnTable table;

    TransferTableListener(TransferPanel transferPanel, int columnCount, List rows, ColumnTable table) {
        this.panel = transferPanel;
        this.columnCount = columnCount;
        this.rows = rows;
        this.table = table;
    }
    
    @Override
    public void onTransferAdded(TransferTask task) {
        // The row edit is handed to TaskRunner rather than applied directly in the event call.
        TaskRunner.run("Add task to transfer list", new AddTransferRow(this, task));
    }
    
    @Override
    public void onTransferRemoved(TransferTask task) {
        TaskRunner.run("Remove task from transfer list", new RemoveTransferRow(this, task));
    }
}
