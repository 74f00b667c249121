/*
 * Callbacks for a transfer task being added to or removed from the transfers.
 */
package app.asset;

import arc.mf.widgets.asset.transfer.TransferTask;

public interface TransferTaskListener {
    
    public void onTransferAdded(TransferTask task);
    
    public void onTransferRemoved(TransferTask task);
}
