package app.asset;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import arc.mf.widgets.asset.transfer.TransferTask;

/**
 * Tells the registered listeners of each transfer that starts and of each that is dropped.
 */
public class TransferEvents {

	private static final List<TransferTaskListener> listeners = new CopyOnWriteArrayList<>();

	public static void register(TransferTaskListener listener) {
		listeners.add(listener);
	}

	public static void transferAdded(TransferTask task) {
		for (TransferTaskListener l : listeners) {
			l.onTransferAdded(task);
		}
	}

	public static void transferRemoved(TransferTask task) {
		for (TransferTaskListener l : listeners) {
			l.onTransferRemoved(task);
		}
	}
}
