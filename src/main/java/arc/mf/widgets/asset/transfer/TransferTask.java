package arc.mf.widgets.asset.transfer;

import java.util.Map;

import arc.mf.client.agent.task.Task;

/**
 * A transfer as the transfers view shows it.
 */
public interface TransferTask {

	enum Direction {
		DOWN
	}

	enum QuantityType {
		BYTE
	}

	Direction getDirection();

	QuantityType getQuantityType();

	String getDescription();

	/**
	 * The file or asset being transferred, or null.
	 */
	String getLocation();

	long getTotalBytes();

	long getTransferredBytes();

	/**
	 * The fraction done, from 0 to 1; NaN while unknown.
	 */
	double getProgress();

	/**
	 * When the transfer started, in milliseconds since the epoch; 0 before it starts.
	 */
	long getStartTime();

	/**
	 * Figures of the transfer by name, or null.
	 */
	Map getProperties();

	Task.State getState();

	void cancel();
}
