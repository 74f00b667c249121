/*
 * Adds a row for a new transfer task at the top of the shared rows list and hands the updated list
 * back to the table.
 */
package app.asset;

import arc.mf.widgets.asset.transfer.TransferTask;

class AddTransferRow implements Action {
    
    final TransferTask task;
    final TransferTableListener owner;

    AddTransferRow(TransferTableListener owner, TransferTask task) {
        this.owner = owner;
        this.task = task;
    }
    
    @Override
    public void run() {
        TransferItem titem = new TransferItem(this.task);
        Row row = new Row(titem);
        // Every column key maps to the same TransferItem.
        for(int i=0;i<owner.columnCount;i++) {
            row.put(i, titem);
        }
        owner.rows.add(0, row);
        owner.table.setItems(owner.rows);
    }

}
