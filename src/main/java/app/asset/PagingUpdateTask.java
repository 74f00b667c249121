/*
 * Runnable that hands a start row, end row and reload flag to the paging control's updateState
 * when it runs.
 */
package app.asset;

import arc.gui.jfx.widget.paging.PagingControl;

public class PagingUpdateTask implements Runnable {

	final long startRow;
	final long endRow;
	final boolean reload;
	final PagingControl control;

	public PagingUpdateTask(PagingControl control,long startRow,long endRow,
				boolean reload) {
		this.control = control;
		this.startRow = startRow;
		this.endRow = endRow;
		this.reload = reload;
	}
	
	public void run() {
		this.control.updateState(startRow,endRow,reload);
	}

}
