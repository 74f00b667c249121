/*
 * Listener placed between a wrapped loader and the caller that maps, reports and sorts each batch
 * before forwarding it; null rows are passed on with a null action.
 */
package app.asset;

import arc.gui.jfx.data.DataLoadAction;

import java.util.List;

class SortingCallback implements DataLoadListener {

	final DataLoadListener callback;
	final SortedDataSource owner;

	SortingCallback(SortedDataSource source,DataLoadListener callback) {
		this.owner = source;
		this.callback = callback;
	}
   
	public void onDataLoaded(long startRow,long endRow,long totalRowCount,List rows,DataLoadAction action) {
		if (rows == null) {
			callback.onDataLoaded(startRow,endRow,totalRowCount,null,null);
			return;
		}
		List mappedRows = CollectionIterator.map(rows,owner.sortSpec);
		owner.onRows(mappedRows);
		owner.sortRows(mappedRows);
		if (owner.isAsync()) {
			callback.onDataLoaded(startRow,endRow,totalRowCount,mappedRows,action);
		}else {
			// For a synchronous source, a replace is cut to the requested window. For example,
			// rows 20 to 40 of 100 keep indices 20 to 39, and both bounds are capped at the list
			// size.
			if (action.equals(DataLoadAction.REPLACE) && (startRow > 0 || endRow <= rows.size())) {
				mappedRows = mappedRows.subList((int)Math.min(startRow,mappedRows.size()),(int)Math.min(endRow,mappedRows.size()));
			}
			callback.onDataLoaded(startRow,endRow,totalRowCount,mappedRows,action);
		}
	}

}
