package app.asset;

import javafx.scene.control.Label;

/**
 * Shows which rows a paging control is on ("21 - 40 of 45"), or a message.
 */
public class PagingStatus extends Label {

	private int pageSize;

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void update(long offset, long totalCount, boolean sortModified) {
		if (totalCount == 0) {
			setText("No items");
		} else {
			setText((offset + 1) + " - " + Math.min(offset + pageSize, totalCount) + " of " + totalCount);
		}
	}

	public void showMessage(String message) {
		setText(message);
	}
}
