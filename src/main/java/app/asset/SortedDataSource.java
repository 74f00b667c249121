/*
 * Wraps a DataLoader so that each batch it delivers is mapped through sortSpec and, when a column
 * is set, sorted before it reaches the caller's listener. loadData does this by passing the
 * wrapped loader a SortingCallback. If the wrapped source is Settable, column and direction go to
 * it instead. The local column then stays unset, and sortRows leaves rows in the order received.
 */
package app.asset;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SortedDataSource implements DataLoader,Settable {

	private DataLoader source;

	Mapper sortSpec;

	private Settable settable;

	String sortColumn;

	private boolean ascending = true;

	public SortedDataSource(DataLoader source,Mapper sortSpec) {
		super();
		this.source = source;
		this.sortSpec = sortSpec;
		if (source instanceof Settable)
			this.settable = (Settable)source;
	}

	protected void onRows(List rows) {}

	public boolean isAsync() {
		return source.isAsync();
	}

	public void loadData(DataFilter request,long offset,long totalRowCount,DataLoadListener callback) {
		this.source.loadData(request,offset,totalRowCount,new SortingCallback(this,callback));
	}
	
	public void setColumn(Object col) {
		if (settable != null) 
			this.settable.setColumn(col);
		else sortColumn = (String)col;
	}

	public void setAscending(boolean ascending) {
		if (settable != null) 
			this.settable.setAscending(ascending);
		else this.ascending = ascending;
	}

	void sortRows(List data) {
		if (sortColumn != null) {
			Comparator comparator = new RowComparator(this);
			if (!ascending) 
				comparator = Collections.reverseOrder(comparator);
			Collections.sort(data,comparator);
		}
	}
	
}
