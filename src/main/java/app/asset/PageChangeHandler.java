/*
 * Moves a paging control to the page typed in its box, shows loading, and sends the listener that
 * page's row offset.
 */
package app.asset;

import arc.gui.jfx.widget.paging.PagingControl;

public class PageChangeHandler implements Action {

	final NavigationListener callback;
	final PagingControl control;

	public PageChangeHandler(PagingControl control,NavigationListener callback) {
		this.control = control;
		this.callback = callback;
	}

	public void run() {
		// Empty means page 1; a number below 1 or above lastPage + 1 is clamped, and the clamped
		// value is written back to the box.
		Long pageNo = this.control.pageBox.getValue();
		if (pageNo == null)
			pageNo = 1l;
		else if (pageNo < 1) {
			pageNo = 1l;
			this.control.pageBox.setValue(pageNo.longValue());
		} else if (pageNo > this.control.lastPage + 1) {
			pageNo = this.control.lastPage + 1;
			this.control.pageBox.setValue(pageNo.longValue());
		}
		this.control.showLoading();
		// Page 3 with a page size of 50 gives offset (3 - 1) * 50 = 100.
		long offset = (pageNo - 1) * this.control.pageSize;
		callback.goToOffset(offset);
	}

}
