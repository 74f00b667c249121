package app.asset;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Counts the files of a folder and what they hold, on a thread of its own.
 */
class DirectoryScanTask {

	private final File root;
	private volatile boolean cancelled;
	private volatile boolean done;
	private volatile long fileCount;
	private volatile long readableCount;
	private volatile long size;
	private Timer timer;

	DirectoryScanTask(File root) {
		this.root = root;
	}

	void start() {
		Thread t = new Thread(() -> {
			scan(root);
			done = true;
		}, "scan " + root.getName());
		t.setDaemon(true);
		t.start();
	}

	private void scan(File dir) {
		File[] children = dir.listFiles();
		if (children == null) {
			return;
		}
		for (File f : children) {
			if (cancelled) {
				return;
			}
			if (f.isDirectory()) {
				scan(f);
			} else {
				fileCount++;
				if (f.canRead()) {
					readableCount++;
				}
				size += f.length();
			}
		}
	}

	void cancel() {
		cancelled = true;
		if (timer != null) {
			timer.cancel();
		}
	}

	boolean isDone() {
		return done;
	}

	long fileCount() {
		return fileCount;
	}

	long readableCount() {
		return readableCount;
	}

	long size() {
		return size;
	}

	/**
	 * Tells the listener of the counts every period (ms), on the JavaFX thread, until the scan
	 * has ended.
	 */
	void monitor(long period, FileScanListener listener) {
		timer = new Timer(true);
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				boolean ended = done || cancelled;
				FxThread.runLater(listener::update);
				if (ended) {
					cancel();
				}
			}
		}, 0, period);
	}
}
