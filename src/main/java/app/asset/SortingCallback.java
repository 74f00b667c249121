package app.asset;

import arc.gui.jfx.data.DataLoadAction;

import java.util.List;

/**
 * Maps each loaded page through the owner's sortSpec, sorts it, then passes it to the wrapped
 * callback.
 */
class SortingCallback implements DataLoadListener {

	final DataLoadListener callback;
	final SortedDataSource owner;

	SortingCallback(SortedDataSource soruce,DataLoadListener callback) {
		this.owner = soruce;
		this.callback = callback;
	}
   
	public void onDataLoaded(long startRow,long endRow,long totalRowCount,List rows,DataLoadAction action) {
		// A null page is forwarded with null rows and a null action, skipping mapping and sorting.
		if (rows == null) {
			callback.onDataLoaded(startRow,endRow,totalRowCount,null,null);
			return;
		}
		List rows0 = CollectionIterator.map(rows,owner.sortSpec);
		owner.onRows(rows0);
		owner.sortRows(rows0);
		if (owner.isAsync()) {
			callback.onDataLoaded(startRow,endRow,totalRowCount,rows0,action);
		}else {
			if (action.equals(DataLoadAction.REPLACE) && (startRow > 0 || endRow <= rows.size())) {
				rows0 = rows0.subList((int)Math.min(startRow,rows0.size()),(int)Math.min(endRow,rows0.size()));
			}
			callback.onDataLoaded(startRow,endRow,totalRowCount,rows0,action);
		}
	}

}
