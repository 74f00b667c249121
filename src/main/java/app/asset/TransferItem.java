/*
 * Builds the cell nodes of one transfer row and keeps them current. A repeating Timeline calls
 * refresh, which samples the task's byte count against the clock to show the rate since the last
 * sample and the average since the task started, and also updates the text, progress and buttons.
 * Cancel asks the task to cancel, and Remove announces the row's removal through TransferEvents.
 */
package app.asset;

import java.util.Iterator;
import java.util.Map;

import arc.mf.client.agent.task.Task;
import arc.mf.widgets.asset.transfer.TransferTask;

import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.util.Duration;

/**
 * One transfer in the transfers view: the nodes of its cells, refreshed from its task every second
 * until the task has ended. Made on the JavaFX thread.
 */
class TransferItem {

	private final TransferTask task;
	private final Label leading = new Label();
	private final Label transfer = new Label();
	private final Label currentItem = new Label();
	private final Label currentRate = new Label();
	private final Label averageRate = new Label();
	private final Label size = new Label();
	private final Label synopsis = new Label();
	private final ProgressBar progress = new ProgressBar(0);
	private final Label status = new Label();
	private final Button cancel = new Button("Cancel");
	private final Button remove = new Button("Remove");
	private final Timeline timer;
	/**
	 * The previous sample's byte count and time, which the current rate is measured against.
	 */
	private long lastBytes;
	private long lastTime;

	TransferItem(TransferTask task) {
		this.task = task;
		leading.setText(task.getDirection() == TransferTask.Direction.DOWN ? "\u2193" : "\u2191");
		cancel.setOnAction(e -> task.cancel());
		remove.setOnAction(e -> TransferEvents.transferRemoved(task));
		// The first current rate is measured from construction time, with lastBytes at zero.
		lastTime = System.currentTimeMillis();
		timer = new Timeline(new KeyFrame(Duration.seconds(1), e -> refresh()));
		timer.setCycleCount(Timeline.INDEFINITE);
		// Fills the cells at once instead of waiting a second for the first tick.
		refresh();
		timer.play();
	}

	TransferTask getTask() {
		return task;
	}

	private void refresh() {
		long now = System.currentTimeMillis();
		long bytes = task.getTransferredBytes();
		transfer.setText(task.getDescription());
		currentItem.setText(task.getLocation() == null ? "" : task.getLocation());
		// Skips the rate when no time has passed, which avoids dividing by zero.
		if (now > lastTime) {
			// For example, 3,000,000 more bytes over 1,500 ms gives 3,000,000 × 1000 / 1500 =
			// 2,000,000 bytes per second.
			currentRate.setText(rate((bytes - lastBytes) * 1000 / (now - lastTime)));
		}
		long start = task.getStartTime();
		// A start time of zero or less counts as not started, and the average stays empty.
		averageRate.setText(start > 0 && now > start ? rate(bytes * 1000 / (now - start)) : "");
		size.setText(ByteFormatter.format(task.getTotalBytes()));
		synopsis.setText(synopsis(task.getProperties()));
		double p = task.getProgress();
		// A NaN progress shows as an empty bar.
		progress.setProgress(Double.isNaN(p) ? 0 : p);
		Task.State state = task.getState();
		// The state name with only its first letter upper case, so FINISHED shows as "Finished".
		status.setText(state == null ? "" : state.toString().charAt(0) + state.toString().substring(1).toLowerCase());
		// Only an ended task can be removed, and only a running one cancelled; stopping the timer
		// ends refreshing for good.
		boolean ended = state == Task.State.FINISHED || state == Task.State.CANCELLED;
		cancel.setDisable(ended);
		remove.setDisable(!ended);
		if (ended) {
			timer.stop();
		}
		// Saves this sample for the next current rate.
		lastBytes = bytes;
		lastTime = now;
	}

	private static String rate(long bytesPerSecond) {
		return ByteFormatter.format(bytesPerSecond) + "/s";
	}

	private static String synopsis(Map properties) {
		StringBuilder sb = new StringBuilder();
		if (properties != null) {
			for (Iterator i = properties.entrySet().iterator(); i.hasNext();) {
				Map.Entry e = (Map.Entry) i.next();
				sb.append(sb.length() == 0 ? "" : ", ").append(e.getKey()).append(": ").append(e.getValue());
			}
		}
		return sb.toString();
	}

	Node leadingCell() {
		return leading;
	}

	Node transferCell() {
		return transfer;
	}

	Node currentItemCell() {
		return currentItem;
	}

	Node currentRateCell() {
		return currentRate;
	}

	Node averageRateCell() {
		return averageRate;
	}

	Node sizeCell() {
		return size;
	}

	Node synopsisCell() {
		return synopsis;
	}

	Node progressCell() {
		return progress;
	}

	Node statusCell() {
		return status;
	}

	Node secondaryCell() {
		return cancel;
	}

	Node tertiaryCell() {
		return remove;
	}
}
