/*
 * Holds one file or folder chosen for import, with its file count, readable count, byte size and
 * completion flag. Each setter stores its value and then calls every registered listener in the
 * order they were added, so each listener sees the new value. Setting the scan task tells no one.
 */
package app.asset;

import arc.mf.client.file.LocalFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One file or folder of an import form: its counts and size, known at once for a file and as its
 * scan goes for a folder.
 */
class ImportItem {

	private final LocalFile file;
	private DirectoryScanTask scanTask;
	private long fileCount;
	private long readableCount;
	private long size;
	private boolean complete;
	private final List<ImportItemListener> listeners = new ArrayList<>();

	ImportItem(LocalFile file) {
		this.file = file;
	}

	LocalFile file() {
		return file;
	}

	String name() {
		// The name is read through java.io.File, so the LocalFile given must be a File instance.
		return ((File) file).getName();
	}

	boolean isDirectory() {
		return file.isDirectory();
	}

	DirectoryScanTask scanTask() {
		return scanTask;
	}

	void setScanTask(DirectoryScanTask scanTask) {
		this.scanTask = scanTask;
	}

	long fileCount() {
		return fileCount;
	}

	void setFileCount(long fileCount) {
		this.fileCount = fileCount;
		changed();
	}

	long readableCount() {
		return readableCount;
	}

	void setReadableCount(long readableCount) {
		this.readableCount = readableCount;
		changed();
	}

	long size() {
		return size;
	}

	void setSize(long size) {
		this.size = size;
		changed();
	}

	boolean isComplete() {
		return complete;
	}

	void setComplete(boolean complete) {
		this.complete = complete;
		changed();
	}

	void addListener(ImportItemListener listener) {
		listeners.add(listener);
	}

	/**
	 * Listeners run on whichever thread called the setter.
	 */
	private void changed() {
		for (ImportItemListener l : listeners) {
			l.itemChanged(this);
		}
	}
}
