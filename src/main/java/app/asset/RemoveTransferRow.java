/*
 * Removes a transfer task's row from the shared rows list and hands the updated list back to the
 * table.
 */
package app.asset;

import arc.mf.widgets.asset.transfer.TransferTask;

import java.util.Iterator;

class RemoveTransferRow implements Action {

    final TransferTask task;
    final TransferTableListener owner;

    RemoveTransferRow(TransferTableListener owner, TransferTask task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void run() {
        for (Iterator i = owner.rows.iterator(); i.hasNext();) {
            Row row = (Row) i.next();
            TransferItem t = (TransferItem) row.getValue();
            // Rows are matched by identity. Only the first match is removed, and with no match the
            // table is not touched.
            if (t.getTask() == task) {
                i.remove();
                owner.table.setItems(owner.rows);
                return;
            }
        }
    }
}
